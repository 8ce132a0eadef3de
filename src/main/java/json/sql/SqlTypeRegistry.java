/*
 * Probes once, at class load, whether java.sql.Date can be loaded. If it can, the registry fills
 * static fields with the SQL type factories and the date, time and timestamp adapter factories; if
 * not, it sets them all to null. Callers should test SQL_TYPES_SUPPORTED or null-check a field
 * before using it.
 */
package json.sql;

import com.google.gson.TypeAdapterFactory;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * This metadata maintains a set of {@link com.google.gson.TypeAdapterFactory} instances
 * that work with SQL types. If the the SQL types are not supported by the execution
 * environment, the factories will be null.
 *
 */
public abstract class SqlTypeRegistry {

  /**
   * True if {@code java.sql.Date} is available in the current environment.
   */
  public static final boolean SQL_TYPES_SUPPORTED;

  public static SqlTypeFactory sqlDateType;

  public static SqlTypeFactory sqlTimestampType;

  public static TypeAdapterFactory sqlDateFactory;

  public static TypeAdapterFactory sqlTimeFactory;

  public static SqlTimestampFactory sqlTimestampFactory;

  static {
    boolean sqlTypesSupported;
    try {
      // Class.forName throws ClassNotFoundException when the class is missing, which is the only
      // way the flag becomes false.
      Class.forName("java.sql.Date");
      sqlTypesSupported = true;
    } catch (ClassNotFoundException classNotFound) {
      sqlTypesSupported = false;
    }

    SQL_TYPES_SUPPORTED = sqlTypesSupported;

    if (SQL_TYPES_SUPPORTED) {
      // The two SqlTypeFactory instances differ only in their class and in the second argument, 0
      // for Date and 1 for Timestamp.
      sqlDateType = new SqlTypeFactory(Date.class, 0);
      sqlTimestampType = new SqlTypeFactory(Timestamp.class, 1);
      sqlDateFactory = SqlDateAdapter.FACTORY;
      sqlTimeFactory = SqlTimeAdapter.FACTORY;
      sqlTimestampFactory = SqlTimestampAdapter.FACTORY;
    } else {
      // Every field is set to null here, so code that skips the support check will meet a
      // NullPointerException.
      sqlDateType = null;
      sqlTimestampType = null;
      sqlDateFactory = null;
      sqlTimeFactory = null;
      sqlTimestampFactory = null;
    }
  }
}
