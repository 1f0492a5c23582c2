/*
 * Pairs an Android Bluetooth device with a pid string.
 */
package com.example.kulangxiaoyu.beans;

import android.bluetooth.BluetoothDevice;

public class BlueToothBean {
	public BluetoothDevice device;
	public String pid;
}
