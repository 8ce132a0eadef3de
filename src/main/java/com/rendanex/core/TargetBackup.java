/*
 * Immutable value that pairs a target file with its backup file and a flag telling whether the
 * target already existed. Equality and hashing cover all three fields, so instances can serve as
 * map keys or set members.
 */
package com.rendanex.core;

import java.io.File;

public final class TargetBackup {
   public final File target;
   public final File backup;
   public final boolean existed;

   public TargetBackup(File target, File backup, boolean existed) {
      this.target = target;
      this.backup = backup;
      this.existed = existed;
   }

   @Override
   public final String toString() {
      return "TargetBackup(target=" + this.target + ", backup=" + this.backup + ", existed=" + this.existed + ")";
   }

   @Override
   public final int hashCode() {
      // Both files must be non-null, because hashCode and equals dereference them directly and
      // would throw NullPointerException otherwise.
      int result = this.target.hashCode();
      result = (result * 31 + this.backup.hashCode()) * 31 + Boolean.hashCode(this.existed);
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TargetBackup)) {
         return false;
      } else {
         TargetBackup that = (TargetBackup)other;
         if (!this.target.equals(that.target)) {
            return false;
         } else if (!this.backup.equals(that.backup)) {
            return false;
         } else {
            return this.existed == that.existed;
         }
      }
   }
}
