/*
 * Turns a string into Base64 text after XORing its bytes, and decode reverses encode when given
 * the same key.
 */
package com.tortavel.android.deepware.brainwaves.util;

import android.util.Base64;

/**
 * Obfuscates strings by XOR with a repeating key and Base64.
 */
class XorCipher {
    final BaseActivity owner;

    XorCipher(BaseActivity context) {
        owner = context;
    }


    String encode(String data, String key) {
        return Base64.encodeToString(
                xorBytes(data.getBytes(), key.getBytes()),
                Base64.NO_WRAP
        );
    }

    private byte[] xorBytes(byte[] a, byte[] b) {
        // Each byte is XORed with the repeating key byte and with the low byte of the array
        // length. XOR undoes itself and Base64 keeps the length, so running this again restores
        // the bytes. The array is changed in place.
        for (int i = 0; i < a.length; i++) a[i] ^= b[i % b.length] ^ a.length;
        return a;
    }

    final String decode(String data, String key) {
        return new String(xorBytes(
                Base64.decode(data, Base64.NO_WRAP), key.getBytes()));
    }
}
