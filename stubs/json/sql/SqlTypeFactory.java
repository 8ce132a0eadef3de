/*
 * Stand-in for gson's SQL date types (SqlTypesSupport's DateType for java.sql.Date and
 * java.sql.Timestamp) under the name SqlTypeRegistry uses: hands on to gson's own
 * DefaultDateTypeAdapter.DateType and turns a parsed date into the SQL type, kind 0 a
 * java.sql.Date and kind 1 a java.sql.Timestamp.
 */
package json.sql;

import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import java.sql.Timestamp;
import java.util.Date;

public final class SqlTypeFactory extends DefaultDateTypeAdapter.DateType<Date> {
  private final int kind;

  @SuppressWarnings("unchecked")
  public SqlTypeFactory(final Class<? extends Date> dateClass, final int kind) {
    super((Class<Date>) dateClass);
    this.kind = kind;
  }

  @Override
  protected Date deserialize(final Date date) {
    return kind == 0 ? new java.sql.Date(date.getTime()) : new Timestamp(date.getTime());
  }
}
