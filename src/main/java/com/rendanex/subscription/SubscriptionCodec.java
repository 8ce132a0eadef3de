/*
 * Turns a short link plus a payload string into a RestoredNode holding host, port and node
 * password. parseNode matches the link against linkPattern, builds two salted alphabet
 * permutations with shuffledAlphabet, decodes the payload with decodeBaseN, XORs it with the
 * SHA-256 of the link's encoded part and raw-inflates it to get the password, an attempt number
 * and the rest of the host data. The port is computed from index, attempt and the CRC32 of the
 * salt, and the host is decoded in one of four ways chosen by the link's scheme code. Every
 * failure inside parseNode, thrown or checked, ends in a null result.
 */
package com.rendanex.subscription;

import androidx.compose.foundation.text.selection.d0_2;

import com.rendanex.panel.PanelLambda;

import errors.Errors;

import iterators.IndexIterator;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.Inflater;

import results.Result;
import kotlin.collections.x_2;
import kotlin.collections.z_2;
import kotlin.text.Regex;

public abstract class SubscriptionCodec {

    /**
     * Group 1 is the scheme code, group 2 the encoded part; the lazy prefix needs at least one
     * leading letter. For "ab01c-xyz" group 1 is "01c" and group 2 is "xyz".
     */
    public static final Regex linkPattern = new Regex("^[A-Za-z][A-Za-z0-9_-]*?(01a|01b|01c|02a|02b|02c)-([0-9a-z]+)$");

    // Reads chars as a big-endian number in the alphabet base; leading zero digits become zero bytes
    public static byte[] decodeBaseN(String chars, String base) {
        if (chars.length() == 0) {
            return new byte[0];
        }
        int intSize = base.length();
        kotlin.collections.n_2 indexedChars = new kotlin.collections.n_2((kotlin.jvm.functions.Function0) () -> kotlin.text.StringsKt.iterator(base), 5);
        int sizeCapacity = z_2.I(kotlin.collections.p_2.b0(indexedChars));
        if (sizeCapacity < 16) {
            sizeCapacity = 16;
        }
        // Maps each alphabet character to the Integer index carried with it; if a character
        // repeats in the alphabet, the last put wins.
        LinkedHashMap<Character, Integer> charsToInts = new LinkedHashMap<Character, Integer>(sizeCapacity);
        Iterator iterator = indexedChars.iterator();
        x_2 indexedIterator = (x_2) iterator;
        while (indexedIterator.b.hasNext()) {
            kotlin.collections.w_2 indexedChar = (kotlin.collections.w_2) indexedIterator.next();
            Integer asInt = indexedChar.a;
            Character character = (Character) indexedChar.b;
            character.getClass();
            charsToInts.put(character, asInt);
        }
        int paddingChars = 0;
        if (base.length() != 0) {
            char sizeInt = base.charAt(0);
            // Counts leading characters equal to the alphabet's first character, which is digit
            // zero; each becomes one leading zero byte, since the number itself loses them.
            for (int i = 0; i < chars.length(); i += 1) {
                if (chars.charAt(i) != sizeInt) {
                    break;
                }
                paddingChars += 1;
            }
            ArrayList<Integer> rawInts = new ArrayList();
            // rawInts keeps the value little-endian, one byte per slot, and each character
            // computes value = value * base + digit. Characters not in the alphabet are skipped.
            // With base "0123456789" and "0256", padding is 1, digits 2, 5, 6 give 256 stored as
            // [0, 1], and the result is [0, 1, 0].
            for (int i = 0; i < chars.length(); i += 1) {
                Integer boxedInt = charsToInts.get(chars.charAt(i));
                if (boxedInt == null) {
                    continue;
                }
                int carry = boxedInt;
                int size = rawInts.size();
                for (int j = 0; j < size; j += 1) {
                    int mulRes = carry + rawInts.get(j) * intSize;
                    rawInts.set(j, mulRes & 0xFF);
                    carry = mulRes >>> 8;
                }
                while (carry > 0) {
                    rawInts.add(carry & 0xFF);
                    carry = carry >>> 8;
                }
            }
            byte[] bytes = new byte[rawInts.size() + paddingChars];
            for (int i3 = 0; i3 < paddingChars; i3 += 1) {
                bytes[i3] = 0;
            }
            IndexIterator indices = com.google.firebase.b_2.t(rawInts).iterator();
            while (indices.hasNext) {
                int index = indices.nextInt();
                // Writes rawInts in reverse after the padding bytes, giving big-endian order.
                bytes[paddingChars + index] = (byte) (int) rawInts.get(rawInts.size() - 1 - index);
            }

            return bytes;
        }
        // Reached only with an empty alphabet and non-empty input; the null return follows only if
        // Errors.failWithMessage returns.
        Errors.failWithMessage("Char sequence is empty.");
        return null;
    }

    public static byte[] inflate(byte[] input) {
        // Empty input gives an empty array, not null, so callers can't tell it from an empty
        // stream.
        if (input.length == 0) {
            return new byte[0];
        }
        Object topResult;
        try {
            // The true flag means raw deflate data with no zlib header or checksum.
            Inflater inflater = new Inflater(true);
            inflater.setInput(input);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[512];
            Object inflatedOpt;
            while (true) {
                if (!inflater.finished()) {
                    int count = inflater.inflate(buffer);
                    if (count > 0) {
                        output.write(buffer, 0, count);
                    } else if (!inflater.needsInput() && !inflater.needsDictionary()) {
                    } else {
                        inflatedOpt = null;
                        break;
                    }
                } else {
                    inflater.end();
                    inflatedOpt = output.toByteArray();
                    break;
                }
            }
            topResult = Result.constructor_impl(inflatedOpt);
        } catch (Throwable t) {
            topResult = androidx.compose.runtime.b_2.c(t);
        }
        // Any throwable lands in the catch branch, and a failed Result turns into null, so callers
        // only need a null check.
        return (byte[])(Result.isFailure_impl(topResult) ? null : topResult);
    }

    // The payload holds the node password, then an attempt number and the rest of the encoded host
    public static RestoredNode parseNode(String link, int index, String salt, String mainDataStr) {
        String target;
        String host;
        Object parsedEndpoint;
        String key;
        try {
            String toBeParsed = kotlin.text.n_2.J0(link, '.');
            kotlin.text.MatchResult matchLink = linkPattern.matchEntire(toBeParsed);
            if (matchLink == null) {
                return null;
            }
            kotlin.text.MatchResult allLinks = matchLink;
            String encodeKey = (String) allLinks.getGroupValues().get(1);
            String encodedLink = (String) allLinks.getGroupValues().get(2);
            if (kotlin.text.n_2.v0(encodedLink)) {
                return null;
            }
            // indexKey permutes the same lowercase base-36 set that group 2 allows; portKey adds
            // upper case and symbols for the denser payload encoding.
            String indexKey = shuffledAlphabet("0123456789abcdefghijklmnopqrstuvwxyz", salt);
            String portKey = shuffledAlphabet("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ@#$%^&*", salt);
            byte[] mainData = decodeBaseN(mainDataStr, portKey);
            Charset charset = StandardCharsets.UTF_8;
            charset.getClass();
            byte[] byteArr = encodedLink.getBytes(charset);
            byteArr.getClass();
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] digestedLink = digest.digest(byteArr);
            digestedLink.getClass();
            // The 32-byte link digest repeats over the payload, so every 32nd byte uses the same
            // key byte.
            byte[] distorted = xorBytes(mainData, digestedLink);
            byte[] inflatedData = inflate(distorted);
            if (inflatedData != null) {
                key = new String(inflatedData, charset);
            } else {
                key = null;
            }
            String node;
            int attempt;
            // A failed inflate leaves an empty key, so no separator is found and the branch below
            // applies.
            if (key == null) {
                key = "";
            }
            int sepIndex = kotlin.text.n_2.s0('\u001f', 0, 6, key);
            // When n_2.s0 gives a non-negative sepIndex, the text before it is the node password
            // and the rest has the form "<attempt>#<target>".
            if (sepIndex >= 0) {
                node = key.substring(0, sepIndex);
                String afterNode = key.substring(sepIndex + 1);
                int hashIndex = kotlin.text.n_2.s0('#', 0, 6, afterNode);
                if (hashIndex >= 0) {
                    String beforeHash = afterNode.substring(0, hashIndex);
                    Integer attemptRes = kotlin.text.u.j0(10, beforeHash);
                    // A non-numeric attempt, that is a null from u.j0, counts as 0 rather than
                    // failing.
                    attempt = attemptRes != null ? attemptRes : 0;
                    target = afterNode.substring(hashIndex + 1);
                } else {
                    attempt = 0;
                    target = "";
                }
            } else {
                // Without a separator the raw payload string itself serves as the password, with
                // attempt 0 and no extra host data.
                node = mainDataStr;
                attempt = 0;
                target = "";
            }
            CRC32 crc = new CRC32();
            charset.getClass();
            byte[] saltBytes = salt.getBytes(charset);
            saltBytes.getClass();
            crc.update(saltBytes);
            // Long math keeps the CRC32, which can reach 2^32 - 1, and attempt * 10001 from
            // overflowing an int. With index 10443, attempt 0 and a CRC of 400, the value is 10443
            // - 10000 - 400 = 43.
            long indexLong = ((long) (index - 10000) + ((long) attempt * 10001L) - (crc.getValue() & 0xFFFFFFFFL));
            // Negative values become port 0 and values above 65535 wrap, so 70000 becomes 4464.
            int port = indexLong < 0L ? 0 : (int) (indexLong > 65535L ? indexLong % 65536L : indexLong);
            // Host data is split between the link's encoded part and the target taken from the
            // decrypted payload, and the two are joined before decoding.
            String encodedDomain = encodedLink + target;
            // keyString ties the XOR key to both salt and index, so the same encoded text decodes
            // differently for another index.
            String keyString = salt + ":" + index;
            switch (encodeKey) {
                case "01a":
                case "01b":
                    // The decoded name gets "." plus the text from n_2.H0 on the link appended, or
                    // nothing when that text is empty.
                    byte[] decodedName = xorWithDigest(decodeBaseN(encodedDomain, indexKey), keyString);
                    String rawName = new String(decodedName, charset);
                    String suffix = kotlin.text.n_2.H0(link, '.', "");
                    host = rawName.concat(suffix.length() > 0 ? ".".concat(suffix) : "");
                    break;
                case "01c":
                    byte[] decoded = xorWithDigest(decodeBaseN(encodedDomain, indexKey), keyString);
                    // Compressed host text is tried first; if inflate returns null the XORed bytes
                    // are used as they are.
                    byte[] inflated = inflate(decoded);
                    if (inflated != null) {
                        host = new String(inflated, charset);
                        break;
                    } else {
                        host = new String(decoded, charset);
                        break;
                    }
                case "02a":
                    byte[] decodedIp = decodeBaseN(encodedDomain, indexKey);
                    // The 02a scheme carries an IPv4 address, so anything other than exactly four
                    // decoded bytes is rejected.
                    if (decodedIp.length != 4) {
                        return null;
                    }
                    ByteBuffer masked = ByteBuffer.wrap(decodedIp).order(ByteOrder.BIG_ENDIAN);
                    long encrypted = masked.getInt() & 0xFFFFFFFFL;
                    CRC32 crcKey = new CRC32();
                    charset.getClass();
                    byte[] aKeyBytes = salt.getBytes(charset);
                    aKeyBytes.getClass();
                    crcKey.update(aKeyBytes);
                    long keyDerivedLong = (crcKey.getValue() & 0xFFFFFFFFL);
                    // XORs with the index masked to 32 bits and the salt's CRC32 instead of a
                    // digest. A decrypted value of 0x0A000001 yields octets 10, 0, 0, 1.
                    long decrypt1 = encrypted ^ (index & 0xFFFFFFFFL);
                    long decrypted = decrypt1 ^ (keyDerivedLong & 0xFFFFFFFFL);
                    long octet1 = (decrypted >> 24) & 0xFF;
                    long octet2 = (decrypted >> 16) & 0xFF;
                    long octet3 = (decrypted >> 8) & 0xFF;
                    long octet4 = decrypted & 0xFF;
                    host = kotlin.collections.o_2.s0(com.google.firebase.b_2.I(new Long[]{octet1,
                        octet2,
                        octet3,
                        octet4}), ".", null, null, null, 62);
                    break;
                case "02b":
                case "02c":
                    byte[] decoded2 = xorWithDigest(decodeBaseN(encodedDomain, indexKey), keyString);
                    String rawDomain = new String(decoded2, charset);
                    host = rawDomain.toLowerCase(Locale.ROOT);
                    host.getClass();
                    break;
                default:
                    return null;
            }
            parsedEndpoint = Result.constructor_impl(new RestoredNode(host, port, node));
        } catch (Throwable t) {
            parsedEndpoint = androidx.compose.runtime.b_2.c(t);
        }
        return (RestoredNode)(Result.isFailure_impl(parsedEndpoint) ? null : parsedEndpoint);
    }

    // Orders the alphabet by the SHA-256 digest of "salt|char"
    public static String shuffledAlphabet(String alphabet, String salt) throws NoSuchAlgorithmException {
        // A given salt and alphabet always produce the same permutation, so both sides must use
        // the same salt and the same alphabet order.
        char[] characters = alphabet.toCharArray();
        characters.getClass();
        ArrayList<SaltedChar> arrayList = new ArrayList(characters.length);
        for (char c : characters) {
            String saltedChar = salt + "|" + c;
            Charset charset = StandardCharsets.UTF_8;
            charset.getClass();
            byte[] bytes = saltedChar.getBytes(charset);
            bytes.getClass();
            // A fresh MessageDigest per character avoids shared state between digests.
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            byte[] digest = instance.digest(bytes);
            digest.getClass();
            arrayList.add(new SaltedChar(c, digest));
        }
        PanelLambda digestSelector = new PanelLambda(2);
        PanelLambda charSelector = new PanelLambda(5);
        return kotlin.collections.o_2.s0(kotlin.collections.o_2.y0(arrayList, new d0_2(digestSelector, 2)), "", null, null, charSelector, 30);
    }

    public static LinkedHashMap stringifyKeys(Map map) {
        // Keys become their toString text and null becomes "", with insertion order kept; keys
        // whose text collides, such as 1 and "1", collapse to the later value.
        LinkedHashMap linkedHashMap = new LinkedHashMap(map.size());
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            key = key != null ? key.toString() : null;
            if (key == null) {
                key = "";
            }
            linkedHashMap.put(key, value);
        }
        return linkedHashMap;
    }

    public static byte[] xorBytes(byte[] data, byte[] key) {
        // An empty key returns a copy, never the input array itself.
        if (key.length == 0) {
            return Arrays.copyOf(data, data.length);
        }
        int size = data.length;
        byte[] decryptedArr = new byte[size];
        // The key repeats over the data. Data {0x0F, 0xF0, 0xAA} with key {0xFF, 0x00} gives
        // {0xF0, 0xF0, 0x55}, and applying the same key again restores the input.
        for (int i = 0; i < size; i += 1) {
            decryptedArr[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return decryptedArr;
    }

    public static byte[] xorWithDigest(byte[] data, String keyText) throws NoSuchAlgorithmException {
        Charset charset = StandardCharsets.UTF_8;
        charset.getClass();
        byte[] bytes = keyText.getBytes(charset);
        bytes.getClass();
        MessageDigest instance = MessageDigest.getInstance("SHA-256");
        // The key is always the 32-byte SHA-256 of the UTF-8 text, whatever the text's length.
        byte[] digest = instance.digest(bytes);
        digest.getClass();
        return xorBytes(data, digest);
    }
}
