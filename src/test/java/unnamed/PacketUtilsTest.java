package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sensor packet helpers: frame checksums and the firmware upload's YMODEM blocks. */
@RunWith(RobolectricTestRunner.class)
public class PacketUtilsTest {

	@Test
	public void checksumSealsAFrameAndVerifyRefusesATamperedOne() {
		byte[] frame = { 0x5f, 0x60, 0x28, (byte) 0xff, 0 };
		frame[4] = CommonUtils.checksum(new byte[] { 0x5f, 0x60, 0x28, (byte) 0xff });
		assertEquals((byte) 0xe6, frame[4]);
		assertTrue(CommonUtils.verifyChecksum(frame));
		frame[2] = 0x30;
		assertFalse(CommonUtils.verifyChecksum(frame));
	}

	@Test
	public void byteConversionsReadTheSensorsBigEndianFields() {
		assertEquals(511, CommonUtils.hexBytesToInt((byte) 0x01, (byte) 0xff));
		assertEquals(-2, CommonUtils.bytesToShort((byte) 0xff, (byte) 0xfe));
		assertEquals(4294967295L, CommonUtils.bytesToLong((byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xff));
		assertArrayEquals(new byte[] { 0x12, 0x34 }, PacketUtils.shortToBytes(0x1234));
	}

	@Test
	public void crc16IsTheXmodemCrc() {
		assertEquals(0x31c3, PacketUtils.crc16("123456789".getBytes(StandardCharsets.US_ASCII)));
	}

	@Test
	public void firstYmodemBlockCarriesNameLengthAndCrc() {
		byte[] firmware = new byte[300];
		byte[] block = PacketUtils.buildFrame(firmware, "fw.bin", 0);
		assertEquals(133, block.length);
		assertEquals(0x01, block[0]);
		assertEquals((byte) 0xff, block[2]);
		assertEquals("fw.bin\u0000300", new String(block, 3, 10, StandardCharsets.US_ASCII));
		byte[] crc = PacketUtils.crcBytes(block);
		assertEquals(crc[0], block[131]);
		assertEquals(crc[1], block[132]);
	}

	@Test
	public void lastYmodemBlockIsZeroPadded() {
		byte[] firmware = new byte[300];
		java.util.Arrays.fill(firmware, (byte) 7);
		byte[] block = PacketUtils.buildFrame(firmware, "fw.bin", 3);
		assertEquals(3, block[1]);
		assertEquals(7, block[3 + 43]);
		assertEquals(0, block[3 + 44]);
	}

	@Test
	public void blockNumbersWrapAt256() {
		byte[] firmware = new byte[70000];
		assertEquals(0, PacketUtils.buildFrame(firmware, "fw.bin", 256)[1]);
		byte[] block = PacketUtils.buildFrame(firmware, "fw.bin", 510);
		assertEquals((byte) 254, block[1]);
		assertEquals(1, block[2]);
	}
}
