/*
 * Pairs one alphabet character with the SHA-256 digest of its salted text, so shuffledAlphabet can
 * sort characters by digest and then read the characters back out.
 */
package com.rendanex.subscription;

import java.util.Arrays;

public final class SaltedChar {
   public final char character;
   public final byte[] digest;

   public SaltedChar(char character, byte[] digest) {
      this.character = character;
      this.digest = digest;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SaltedChar)) {
         return false;
      } else if (this.character != ((SaltedChar) other).character) {
         return false;
      } else {
         return this.digest.equals(((SaltedChar) other).digest);
      }
   }

   public int hashCode() {
      // The hash is taken over the digest's contents, so two instances with equal bytes in
      // separate arrays hash alike.
      return this.character * 31 + Arrays.hashCode(this.digest);
   }

   public String toString() {
      String digestText = Arrays.toString(this.digest);
      return "SaltedChar(char=" + this.character + ", digest=" + digestText + ")";
   }
}
