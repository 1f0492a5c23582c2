/*
 * Byte helpers for sending a file in framed pieces. readResource loads the bytes from a file or a
 * raw resource. buildFrame cuts them into 133-byte frames: a 0x01 marker, the frame number and its
 * complement, 128 payload bytes and a big-endian CRC-16. sendInChunks pushes any buffer out
 * through a PacketCallback in 20-byte pieces with a pause before each. The CRC is computed bit by
 * bit with polynomial 0x1021 from a start of zero.
 */
package unnamed;

import android.content.Context;

import com.lidroid.xutils.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class PacketUtils {

    public static int toUnsigned(byte b) {

        return b & 0xff;

    }

    public static int crc16Update(int currentCrc, byte b) {
        // 高位先行, 逐位把数据移入 CRC, 标志位移到 0x10000 时 8 位处理完毕
        int in = toUnsigned(b) | 0x100;

        do {
            currentCrc <<= 1;
            in <<= 1;
            if ((in & 0x100) != 0) {
                currentCrc++;
            }
            // Bit 16 set means the bit shifted out of the 16-bit register was 1, so the polynomial
            // is applied; bits above 15 are left during the loop and dropped by the final mask.
            if ((currentCrc & 0x10000) != 0) {
                currentCrc ^= 0x1021;
            }
        } while ((in & 0x10000) == 0);
        return currentCrc & 0xffff;
    }

    public static void sendInChunks(byte[] data, final PacketCallback cb) {
        int index = 0;
        int packetSize = 20;
        byte[] packet = new byte[packetSize];
        // The last chunk is data.length % 20 bytes long, or a full 20 when that divides evenly;
        // for example, 45 bytes give chunks of 20, 20 and 5.
        byte[] spacket = new byte[data.length % packetSize == 0 ? packetSize : data.length % packetSize];
        for (int i = 0; i < data.length; i++) {
            // index is the start offset of the current chunk, so i - index runs from 0 to 19.
            packet[i - index] = data[i];
            if ((i + 1) % packetSize == 0 || i == data.length - 1) {
                index += packetSize;
                //封装进一个数据包
                {  //外层是个判断 内部如果是长度比较短的包

                    // The final chunk is copied into its own right-sized array; every earlier
                    // chunk reuses the same packet array, which is refilled right after the
                    // callback, so a callback that keeps it must copy it.
                    if (i == data.length - 1) {
                        for (int j = 0; j < spacket.length; j++) {
                            spacket[j] = packet[j];
                        }
                        try {
                            // Each chunk sleeps 20 ms on the calling thread first, so 45 bytes
                            // block for about 60 ms; an interrupt is printed and sending goes on.
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        cb.onPacket(spacket);
                    } else {
                        try {
                            Thread.sleep(20);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        cb.onPacket(packet);
                    }
                }

            }
        }
    }

    /**
     * Big-endian low 16 bits, so 0x1234 gives {0x12, 0x34}; any higher bits are dropped.
     */
    public static byte[] shortToBytes(int value) {
        byte[] bytes = new byte[2];
        bytes[1] = (byte) (value & 0xFF);
        bytes[0] = (byte) ((value & 0xFF00) >> 8);
        return bytes;
    }

    /**
     * Reads the file when one is given, otherwise raw resource bin. If the file can't be opened,
     * in stays null, the read throws and is caught, and null is returned.
     */
    public static byte[] readResource(int bin, File file,Context context) {
        InputStream in = null;
        byte[] data = null;
        if (file != null) {
            try {
                in = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else
            in = context.getResources().openRawResource(bin);
        //用字节数组流来读取二进制文件
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = -1;
            //将文件转成字节流
            while ((len = in.read(buffer)) > 0) {
                bout.write(buffer, 0, len);
            }
            data = bout.toByteArray();
            in.close();
            bout.flush();
            bout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 总包长 133, 对第 3 到 130 字节计算 CRC
     */
    public static byte[] crcBytes(byte[] data) {
        // Copies bytes 3 to 130, the 128 payload bytes after the three header bytes, so data must
        // be at least 131 bytes long.
        byte[] nData = new byte[128];
        for (int i = 0; i <= 132; i++) {
            if (i <= 2 || i >= 131) continue;
            nData[(i - 3)] = data[i];
        }
        int crc = crc16(nData);
        byte[] crcBytes = shortToBytes(crc);
        return crcBytes;
    }

    public static byte[] buildFrame(byte[] data, String name, int index) {
        String len = Integer.toString(data.length);

        byte[] d = new byte[133];

        d[0] = 0x01;
        int frameIndex = index;
        // Frame numbers wrap modulo 256, so index 257 is sent as 1 with complement 0xFE.
        if (index > 0xFF)
            frameIndex = index & 0xFF;

        //index
        d[1] = (byte) (frameIndex & 0xFF);
        //255-index
        d[2] = (byte) ((0xFF - frameIndex) & 0xFF);
        // Frame 0 holds the name's chars as low bytes, a NUL, then the decimal length; for
        // example, "a.bin" with 300 bytes gives a.bin, 0, '3','0','0', followed by zeros.
        if (index == 0) {
            char[] fileNameBytes = name.toCharArray();
            for (int i = 0; i < fileNameBytes.length; i++) {
                d[3 + i] = (byte) fileNameBytes[i];
            }
            d[3 + fileNameBytes.length] = 0;
            char[] fileLenStr = len.toCharArray();
            for (int i = 0; i < fileLenStr.length; i++) {
                d[3 + fileNameBytes.length + 1 + i] = (byte) fileLenStr[i];
            }
            for (int i = 0; i < 127 - fileNameBytes.length - fileLenStr.length; i++) {
                d[3 + fileNameBytes.length + 1 + fileLenStr.length + i] = 0;
            }
        } else {
            // Frame n (n ≥ 1) carries data[(n-1)*128 …], so a file needs ceil(length/128) data
            // frames after frame 0.
            for (int k = 0; k < 128; k++) {

                if (data.length % 128 == 0)
                    d[3 + k] = data[(index - 1) * (128) + k];
                else {
                    // Only the last frame of a length not divisible by 128 is padded; for 300
                    // bytes, frame 3 takes bytes 256 to 299 plus 84 zero bytes.
                    if (index-1 == data.length/128){
                        if (k < data.length - (index-1)*128)
                            d[3+k] = data[(index-1)*128+k];
                        else
                            d[3+k] = 0;
                    }else{
                        // Logs the source offset of each byte copied from a full frame.
                        LogUtils.i("错误"+((index - 1) * (128) + k));
                        d[3+k] = data[(index-1)*128+k];
                    }
                }

            }
        }
        //CRC
        byte[] crcBytes = crcBytes(d);
        // The CRC covers only the payload and is stored high byte first.
        d[131] = crcBytes[0];
        d[132] = crcBytes[1];
        return d;
    }

    public static int crc16(byte[] data) {
        int currentCrc = 0;
        for (byte b : data) {
            currentCrc = crc16Update(currentCrc, b);
        }
        // Feeding two zero bytes after the data flushes the 16-bit register; empty input yields 0.
        currentCrc = crc16Update(currentCrc, (byte) 0x00);
        currentCrc = crc16Update(currentCrc, (byte) 0x00);
        return currentCrc & 0xffff;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        //把数组每一字节换成16进制, 以"-"连接
        for (int i = 0, bytesLength = bytes.length; i < bytesLength; i++) {
            byte b = bytes[i];
            // Each byte becomes '-' and two uppercase hex digits, with negative bytes shown
            // unsigned, so {0x0A, (byte) 0xFF} gives "-0A-FF".
            md5str.append("-" + String.format("%02X", b));
        }
        System.out.println(md5str.toString());
        return md5str.toString();
    }
}
