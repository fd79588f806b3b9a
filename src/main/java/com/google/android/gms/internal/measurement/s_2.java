/*
 * Represents a callable script function that keeps parameter names, a list of body statements and
 * the scope it was created in. Calling b makes a child of that captured scope, binds the
 * parameters, evaluates the body statements in order and returns the value carried by the first
 * k_2 result. c returns a copy with its own name and statement lists but the same captured scope.
 */
package com.google.android.gms.internal.measurement;

import com.google.android.play.core.assetpacks.o0_2;

import java.util.ArrayList;
import java.util.List;

public final class s_2 extends m_2 {
    public final ArrayList<String> Z;
    public final ArrayList<r_2> a0;
    public final o0_2 b0;

    public s_2(s_2 other) {
        super(other.X);
        ArrayList<String> arrayList = new ArrayList<>(other.Z.size());
        this.Z = arrayList;
        arrayList.addAll(other.Z);
        ArrayList<r_2> arrayList2 = new ArrayList<>(other.a0.size());
        this.a0 = arrayList2;
        arrayList2.addAll(other.a0);
        this.b0 = other.b0;
    }

    public s_2(String name, ArrayList<r_2> parameters, List<r_2> body, o0_2 scope) {
        super(name);
        this.Z = new ArrayList<>();
        this.b0 = scope;
        if (!parameters.isEmpty()) {
            for (r_2 parameter : parameters) {
                // Parameters are stored by the string from e(), so binding in b is by name.
                this.Z.add(parameter.e());
            }
        }
        this.a0 = new ArrayList<>(body);
    }

    @Override
    public final r_2 b(o0_2 scope, List<r_2> arguments) {
        o0_2 child = this.b0.e();
        // Binds each parameter to its argument, or to the default value when none was passed.
        for (int index = 0; index < this.Z.size(); index++) {
            // Arguments are evaluated in the caller's scope, not the child; arguments beyond the
            // parameter count are never evaluated.
            if (index < arguments.size()) {
                child.f(this.Z.get(index), scope.b(arguments.get(index)));
            } else {
                child.f(this.Z.get(index), r_2.d);
            }
        }
        for (r_2 statement : this.a0) {
            r_2 result = child.b(statement);
            if (result instanceof u_2) {
                result = child.b(statement);
            }
            if (result instanceof k_2) {
                return ((k_2) result).X;
            }
        }
        // A body that finishes without a k_2 result yields r_2.d.
        return r_2.d;
    }

    @Override
    public final r_2 c() {
        return new s_2(this);
    }
}
