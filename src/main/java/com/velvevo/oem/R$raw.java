package com.velvevo.oem;

/** This is an accessor class to raw resources, which are arbitrary files that are saved in the compiled application and device as raw byte streams. You can get a file's data by calling openRawResource() and passing it the file's resource ID, which is R.raw.<em>filename</em> (without the file extension).
 */
public final class R$raw {
    /**
     * Raw resources use type index 0x05, and their entries are also sorted alphabetically. Because
     * Resources.openRawResource takes this int, a stale or hand-edited value opens a different
     * file or throws Resources.NotFoundException.
     */
    public static final int aes=0x7f050000;
    public static final int ble=0x7f050001;
    /**
     * The ordering is purely lexical, so number-word names such as eight, five and four do not
     * come in numeric order by their ID. Code that steps through them by adding to an ID cannot
     * rely on the sequence matching the numbers the names spell.
     */
    public static final int d1=0x7f050002;
    public static final int eight=0x7f050003;
    public static final int fallbackring=0x7f050004;
    public static final int five=0x7f050005;
    public static final int four=0x7f050006;
    public static final int hundred=0x7f050007;
    public static final int in_call_alarm=0x7f050008;
    public static final int km=0x7f050009;
    public static final int mediaplayer_configuration=0x7f05000a;
    public static final int nine=0x7f05000b;
    public static final int one=0x7f05000c;
    public static final int outgoing=0x7f05000d;
    public static final int seven=0x7f05000e;
    public static final int shisu=0x7f05000f;
    public static final int six=0x7f050010;
    public static final int smssdk_pydb=0x7f050011;
    public static final int ten=0x7f050012;
    public static final int three=0x7f050013;
    public static final int two=0x7f050014;
    /**
     * The last entry, 0x0015, means there are 22 raw files, indexed 0 through 21.
     */
    public static final int zero=0x7f050015;
}
