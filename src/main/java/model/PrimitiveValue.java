/*
 * Holds one non-null Boolean, Number or String and converts it on demand, returning the stored
 * value or parsing its string form. equals compares integral numbers exactly, through BigInteger
 * when either side is one. Other numbers compare by double value, and everything else compares
 * with equals. hashCode follows the same grouping.
 */
package model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Objects;

import rf.k_2;
import rf.m_2;

public final class PrimitiveValue extends ResponseBody {

    // Boolean, Number or String
    public final Serializable value;

    public PrimitiveValue(Boolean val) {
        // Each constructor rejects null with NullPointerException, so value is never null after
        // construction.
        this.value = Objects.requireNonNull(val);
    }

    public PrimitiveValue(Number val) {
        this.value = Objects.requireNonNull(val);
    }

    public PrimitiveValue(String val) {
        this.value = Objects.requireNonNull(val);
    }

    /**
     * Float, Double, BigDecimal and any other Number subclass count as non-integral.
     */
    public static boolean isIntegral(PrimitiveValue prim) {
        return prim.value instanceof Number && (
                prim.value instanceof BigInteger || prim.value instanceof Long ||
                        prim.value instanceof Integer || prim.value instanceof Short ||
                        prim.value instanceof Byte
        );
    }

    public BigInteger toBigInteger() {
        if (value instanceof BigInteger) {
            return (BigInteger) value;
        } else if (isIntegral(this)) {
            // Smaller integral types widen through longValue without loss.
            return BigInteger.valueOf(asNumber().longValue());
        } else {
            // Non-integral values go through their string form, so a Double 2.5 reaches the
            // BigInteger constructor as "2.5".
            String simpleString = asString();
            m_2.a(simpleString);
            return new BigInteger(simpleString);
        }
    }

    public boolean asBoolean() {
        if (value instanceof Boolean) {
            return (Boolean) value;
        } else {
            // Parsing accepts only "true" in any letter case, so a Number 1 or the string "yes"
            // gives false.
            return Boolean.parseBoolean(asString());
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        PrimitiveValue that = (PrimitiveValue) other;
        Serializable thisValue = this.value;
        Serializable thatValue = that.value;
        if (thisValue == null) {
            return thatValue == null;
        }
        // Integer 5 and Long 5 are equal here because both widen to the same long.
        if (isIntegral(this) && isIntegral(that)) {
            if (thisValue instanceof BigInteger || thatValue instanceof BigInteger) {
                return toBigInteger().equals(that.toBigInteger());
            } else {
                return asNumber().longValue() == that.asNumber().longValue();
            }
        }
        if (thisValue instanceof Number && thatValue instanceof Number) {
            if (thisValue instanceof BigDecimal && thatValue instanceof BigDecimal) {
                BigDecimal self =
                        (thisValue instanceof BigDecimal)
                                ? (BigDecimal) thisValue
                                : m_2.b(this.asString());
                BigDecimal other_ =
                        (thatValue instanceof BigDecimal)
                                ? (BigDecimal) thatValue
                                : m_2.b(that.asString());
                return self.compareTo(other_) == 0;
            } else {
                // Mixed kinds compare as doubles, so Integer 5 equals Double 5.0. Two NaNs also
                // count as equal, although == would say they differ.
                double d1 = asDouble(), d2 = that.asDouble();
                return d1 == d2 || Double.isNaN(d1) && Double.isNaN(d2);
            }
        } else {
            // Strings and Booleans use their own equals, so String "5" never equals Integer 5.
            return thisValue.equals(thatValue);
        }
    }

    public double asDouble() {
        // A String is parsed with Double.parseDouble. A Boolean goes through "true" or "false",
        // which that parse rejects with NumberFormatException.
        return (value instanceof Number)
                ? asNumber().doubleValue()
                : Double.parseDouble(asString());
    }

    /**
     * Follows equals: every number hashes the bits of its double value, so Integer 5, Long 5
     * and Double 5.0 collide.
     */
    @Override
    public int hashCode() {
        if (value == null) {
            return 31;
        }
        long v;
        if (isIntegral(this)) {
            v = Double.doubleToLongBits(asNumber().doubleValue());
        } else if (value instanceof Number) {
            v = Double.doubleToLongBits(asNumber().doubleValue());
        } else {
            return value.hashCode();
        }
        // Folds the 64 bits into 32 the same way Double.hashCode does.
        return (int) (v ^ (v >>> 32));
    }

    public Number asNumber() {
        if (value instanceof Number) {
            return (Number) value;
        } else if (value instanceof String) {
            // A String is wrapped in k_2 rather than parsed here; a Boolean has no number form and
            // throws.
            return new k_2((String) value);
        } else {
            throw new UnsupportedOperationException(
                    "Primitive is neither a number nor a string"
            );
        }
    }

    public String asString() {
        if (value instanceof String) {
            return (String) value;
        } else if (value instanceof Number) {
            // Numbers use their own toString, so Double 5.0 gives "5.0" and Integer 5 gives "5".
            return asNumber().toString();
        } else if (value instanceof Boolean) {
            return ((Boolean) value).toString();
        } else {
            throw new AssertionError("Unexpected value type: " + value.getClass());
        }
    }
}
