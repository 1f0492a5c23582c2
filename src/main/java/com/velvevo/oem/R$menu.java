/*
 * Gives seven menu resources fixed int IDs with type byte 0b, numbered 0x0000 to 0x0006 in name
 * order, for passing to MenuInflater.inflate.
 */
package com.velvevo.oem;

public final class R$menu {
    public static final int activity_waterfall=0x7f0b0000;
    public static final int context_contact_list=0x7f0b0001;
    public static final int context_tab_contact=0x7f0b0002;
    public static final int delete_contact=0x7f0b0003;
    public static final int delete_message=0x7f0b0004;
    public static final int main=0x7f0b0005;
    public static final int remove_from_blacklist=0x7f0b0006;
}
