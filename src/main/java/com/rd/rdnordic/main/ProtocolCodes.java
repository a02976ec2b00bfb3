/*
 * Holds protocol byte constants and small byte helpers. Most letter-named codes have a _V0
 * companion. In the LC group, A through U also have _V1, while V through Z do not. The LC group
 * opens with CMD_LC_A = -0x13, the byte 0xED. computeChecksum produces a one-byte CRC over a whole
 * buffer. The isBit helpers test single flag bits of a byte.
 */
package com.rd.rdnordic.main;

public class ProtocolCodes {
    /**
     * Values are not unique across constants: CMD_D and CMD_D_V0 are both 0x0B. Code that maps a
     * received byte back to a name cannot always tell which one was meant.
     */
    public final static byte CMD_A = 0x08;
    public final static byte CMD_A_V0 = 0x01;
    public final static byte CMD_B = 0x09;
    public final static byte CMD_B_V0 = 0x02;
    public final static byte CMD_C = 0x0A;
    public final static byte CMD_C_V0 = 0x0F;
    public final static byte CMD_D = 0x0B;
    public final static byte CMD_D_V0 = 0x0B;
    public final static byte CMD_E = 0x11;
    public final static byte CMD_E_V0 = 0x03;
    public final static byte CMD_F = 0x0C;
    public final static byte CMD_F_V0 = 0x09;
    public final static byte CMD_G = 0x0D;
    public final static byte CMD_G_V0 = 0x04;
    public final static byte CMD_H = 0x0E;
    public final static byte CMD_H_V0 = 0x0A;
    public final static byte CMD_I = 0x0F;
    public final static byte CMD_I_V0 = 0x05;
    public final static byte CMD_J = 0x12;
    public final static byte CMD_J_V0 = 0x0C;
    public final static byte CMD_K = 0x13;
    public final static byte CMD_K_V0 = 0x07;
    public final static byte CMD_L = 0x17;
    public final static byte CMD_L_V0 = 0x0D;
    public final static byte CMD_M = 0x18;
    public final static byte CMD_M_V0 = 0x08;
    public final static byte CMD_N = 0x19;
    public final static byte CMD_N_V0 = 0x10;
    public final static byte CMD_O = 0x14;
    public final static byte CMD_O_V0 = 0x11;
    public final static byte CMD_P = 0x15;
    public final static byte CMD_P_V0 = 0x12;
    public final static byte CMD_Q = 0x16;
    public final static byte CMD_Q_V0 = 0x13;
    public final static byte CMD_R = 0x1A;
    public final static byte CMD_R_V0 = 0x14;
    public final static byte CMD_S = 0x1B;
    public final static byte CMD_S_V0 = 0x15;
    public final static byte CMD_T = 0x1C;
    public final static byte CMD_T_V0 = 0x16;
    /**
     * -0x10, -0x0F and -0x0E are the bytes 0xF0, 0xF1 and 0xF2. Writing 0xF0 directly would need a
     * cast, because it exceeds the byte range.
     */
    public final static byte CMD_U = -0x10;
    public final static byte CMD_U_V0 = 0x17;
    public final static byte CMD_V = -0x0F;
    public final static byte CMD_V_V0 = 0x18;
    public final static byte CMD_W = -0x0E;
    public final static byte CMD_W_V0 = 0x19;
    public final static byte CMD_X = 0x30;
    public final static byte CMD_X_V0 = 0x1A;
    public final static byte CMD_Y = 0x31;
    public final static byte CMD_Y_V0 = 0x1B;
    public final static byte CMD_Z = 0x32;
    public final static byte CMD_Z_V0 = 0x1C;
    //-------------------------------------------------------------------
    public final static byte CMD_LC_A = -0x13;
    public final static byte CMD_LC_A_V0 = 0x33;
    public final static byte CMD_LC_A_V1 = 0x1d;

    /**
     * Several LC values repeat: CMD_LC_B and CMD_LC_U are both 0x01, and CMD_LC_D and CMD_LC_G are
     * both 0x03. Two of them cannot both be case labels in one switch.
     */
    public final static byte CMD_LC_B = 0x01;
    public final static byte CMD_LC_B_V0 = 0x37;
    public final static byte CMD_LC_B_V1 = 0x01;
    public final static byte CMD_LC_C = 0x02;
    public final static byte CMD_LC_C_V0 = 0x38;
    public final static byte CMD_LC_C_V1 = 0x02;
    public final static byte CMD_LC_D = 0x03;
    public final static byte CMD_LC_D_V0 = 0x39;
    public final static byte CMD_LC_D_V1 = 0x03;
    public final static byte CMD_LC_E = 0x04;
    public final static byte CMD_LC_E_V0 = 0x40;
    public final static byte CMD_LC_E_V1 = 0x04;
    public final static byte CMD_LC_F = 0x0A;
    public final static byte CMD_LC_F_V0 = 0x41;
    public final static byte CMD_LC_F_V1 = 0x05;
    public final static byte CMD_LC_G = 0x03;
    public final static byte CMD_LC_G_V0 = 0x42;
    public final static byte CMD_LC_G_V1 = 0x06;
    public final static byte CMD_LC_H = 0x04;
    public final static byte CMD_LC_H_V0 = 0x43;
    public final static byte CMD_LC_H_V1 = 0x07;
    public final static byte CMD_LC_I = 0x05;
    public final static byte CMD_LC_I_V0 = 0x44;
    public final static byte CMD_LC_I_V1 = 0x08;
    public final static byte CMD_LC_J = 0x06;
    public final static byte CMD_LC_J_V0 = 0x45;
    public final static byte CMD_LC_J_V1 = 0x09;
    public final static byte CMD_LC_K = 0x07;
    public final static byte CMD_LC_K_V0 = 0x46;
    public final static byte CMD_LC_K_V1 = 0x0f;
    public final static byte CMD_LC_L = 0x08;
    public final static byte CMD_LC_L_V0 = 0x47;
    public final static byte CMD_LC_L_V1 = 0x0a;
    public final static byte CMD_LC_M = 0x0B;
    public final static byte CMD_LC_M_V0 = 0x01;
    public final static byte CMD_LC_M_V1 = 0x0b;
    public final static byte CMD_LC_N = 0x0C;
    public final static byte CMD_LC_N_V0 = 0x02;
    public final static byte CMD_LC_N_V1 = 0x35;
    public final static byte CMD_LC_O = 0x0D;
    public final static byte CMD_LC_O_V0 = 0x03;
    public final static byte CMD_LC_O_V1 = 0x36;
    public final static byte CMD_LC_P = 0x0E;
    public final static byte CMD_LC_P_V0 = 0x04;
    public final static byte CMD_LC_P_V1 = 0x0c;
    public final static byte CMD_LC_Q = 0x10;
    public final static byte CMD_LC_Q_V0 = 0x05;
    public final static byte CMD_LC_Q_V1 = 0x01;
    public final static byte CMD_LC_R = 0x11;
    public final static byte CMD_LC_R_V0 = 0x06;
    public final static byte CMD_LC_R_V1 = 0x02;
    public final static byte CMD_LC_S = 0x12;
    public final static byte CMD_LC_S_V0 = 0x07;
    public final static byte CMD_LC_S_V1 = 0x03;
    public final static byte CMD_LC_T = 0x13;
    public final static byte CMD_LC_T_V0 = 0x0b;
    public final static byte CMD_LC_T_V1 = 0x04;
    public final static byte CMD_LC_U = 0x01;
    public final static byte CMD_LC_U_V0 = 0x10;
    public final static byte CMD_LC_U_V1 = 0x05;
    public final static byte CMD_LC_V = 0x02;
    public final static byte CMD_LC_V_V0 = 0x11;
    public final static byte CMD_LC_W = 0x03;
    public final static byte CMD_LC_W_V0 = 0x12;
    public final static byte CMD_LC_X = 0x04;
    public final static byte CMD_LC_X_V0 = 0x13;
    public final static byte CMD_LC_Y = 0x05;
    public final static byte CMD_LC_Y_V0 = 0x14;
    public final static byte CMD_LC_Z = 0x07;
    public final static byte CMD_LC_Z_V0 = 0x15;


    // CRC-8 over all bytes: initial value 0xFF, reflected polynomial 0xB8
    public static int computeChecksum(byte[] data) {
        // An empty array skips the loop and returns 0xFF. Example: {0x00} XORs into crc = 0xFF,
        // and the eight shift steps then give 0xC7, 0xDB, 0xD5, 0xD2, 0x69, 0x8C, 0x46, 0x23, so
        // the result is 0x23.
        int crc = 0xFF;
        int polynomial = 0xB8;
        // Each byte is widened to int with sign extension, so (byte) 0x80 arrives as -128.
        for (int datum : data) {
            // The & 0xFF on datum undoes that sign extension. -128 becomes 0x80, so only the low
            // eight bits are mixed in. crc stays within 0–255.
            crc = (crc ^ (datum & 0xFF)) & 0xFF;
            for (int i = 0; i < 8; i++) {
                // Reflected form: the low bit is tested before the shift, and only when that bit
                // was 1 is the polynomial XORed in.
                final int lsb = crc & 0x01;
                crc >>= 1;
                if (lsb != 0) {
                    crc ^= polynomial;
                }
            }
        }
        // Returned as an int from 0 to 255; callers must narrow it to a byte themselves.
        return crc;
    }

    public static boolean isBit5Set(byte value) {
        // Tests mask 0x20. For example, 0x25 gives true and 0x05 gives false.
        return (value & 0x20) == 0x20;
    }

    public static boolean isBit6Set(byte value) {
        return (value & 0x40) == 0x40;
    }

    public static boolean isBit7Set(byte value) {
        // The byte is sign-extended, but & 0x80 keeps only bit 7. So (byte) 0x80, which is -128 or
        // 0xFFFFFF80 as an int, gives 0x80 and returns true, while 0x7F returns false.
        return (value & 0x80) == 0x80;
    }
}
