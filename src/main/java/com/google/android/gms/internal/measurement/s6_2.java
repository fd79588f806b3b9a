/*
 * Adapts field writes onto an r6_2 output: each method converts its value where needed and
 * forwards the field number and value to one r6_2 call. The constructor links the output back to
 * this writer through output.a, which e() relies on when the schema writes a group's body. Doubles
 * and floats are passed as raw bit patterns and the signed forms are zigzag encoded. Several
 * methods share a target: c and l both call J, h and m call F, i and n call H, and k and q call L.
 */
package com.google.android.gms.internal.measurement;

import java.io.IOException;
import java.nio.charset.Charset;

public final class s6_2 {
    public final r6_2 a;

    public s6_2(r6_2 output) {
        Charset charset = j7_2.a;
        // Rejects a null output before linking it back to this writer.
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.a = output;
        output.a = this;
    }

    public final void a(double d, int i) throws IOException {
        // Raw bits keep NaN payloads as they are instead of normalizing them to one NaN pattern.
        this.a.F(Double.doubleToRawLongBits(d), i);
    }

    public final void b(int i, float f) throws IOException {
        this.a.H(i, Float.floatToRawIntBits(f));
    }

    public final void c(int i, int i2) throws IOException {
        this.a.J(i, i2);
    }

    public final void d(int i, h6_2 bytes) throws IOException {
        this.a.u(i, bytes);
    }

    // Writes a group framed by its start tag (3) and end tag (4).
    public final void e(int i, e9_2 schema, Object obj) throws IOException {
        p8_2 message = (p8_2) obj;
        r6_2 output = this.a;
        output.N(i, 3);
        schema.b(message, output.a);
        output.N(i, 4);
    }

    public final void f(int i, Object obj) throws IOException {
        // Byte strings go to y; every other value is cast to p8_2 and written by p.
        if (obj instanceof h6_2) {
            this.a.y(i, (h6_2) obj);
        } else {
            this.a.p(i, (p8_2) obj);
        }
    }

    public final void g(int i, boolean z) throws IOException {
        this.a.r(i, z);
    }

    public final void h(long j, int i) throws IOException {
        this.a.F(j, i);
    }

    public final void i(int i, int i2) throws IOException {
        this.a.H(i, i2);
    }

    public final void j(int i, e9_2 schema, Object obj) throws IOException {
        this.a.v(i, (p8_2) obj, schema);
    }

    public final void k(long j, int i) throws IOException {
        this.a.L(j, i);
    }

    public final void l(int i, int i2) throws IOException {
        this.a.J(i, i2);
    }

    public final void m(long j, int i) throws IOException {
        this.a.F(j, i);
    }

    public final void n(int i, int i2) throws IOException {
        this.a.H(i, i2);
    }

    // Zigzag-encodes the signed value before writing it.
    public final void o(long j, int i) throws IOException {
        // For example, -1 becomes 1, 1 becomes 2 and -2 becomes 3, so small negative numbers stay
        // short as varints.
        this.a.L((j >> 63) ^ (j << 1), i);
    }

    // Zigzag-encodes the signed value before writing it.
    public final void p(int i, int i2) throws IOException {
        this.a.P(i, (i2 >> 31) ^ (i2 << 1));
    }

    public final void q(long j, int i) throws IOException {
        this.a.L(j, i);
    }

    public final void r(int i, int i2) throws IOException {
        this.a.P(i, i2);
    }
}
