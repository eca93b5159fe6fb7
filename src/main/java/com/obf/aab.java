package com.obf;

public final class aab {
    private aab() {
    }

    // Hands the hidden string back as it is given; nothing is decoded.
    public static String aac(String hidden, String key, String salt) {
        return hidden;
    }
}
