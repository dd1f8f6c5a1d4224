package com.mobile.mobilehardware.elf;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stand-in for the hardware-info library's ELF check: whether this process's own executable is an x86 ELF
 * binary, as on emulator builds (e_machine 3 = x86, 62 = x86-64).
 */
public class ElfCheck {
    public static boolean isX86() {
        byte[] header = new byte[20];
        try (FileInputStream in = new FileInputStream("/proc/self/exe")) {
            if (in.read(header) < header.length || header[0] != 0x7f || header[1] != 'E' || header[2] != 'L' || header[3] != 'F') {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        int machine = (header[18] & 0xff) | ((header[19] & 0xff) << 8);
        return machine == 3 || machine == 62;
    }
}
