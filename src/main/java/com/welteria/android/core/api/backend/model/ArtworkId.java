/*
 * Value type around an artwork's long id; two instances are equal only when both are exactly this
 * class and their ids match.
 */
package com.welteria.android.core.api.backend.model;

public final class ArtworkId {

    public final long id;

    public ArtworkId(long id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object o) {
        boolean equal = true;
        if (this == o) {
        } else if (o == null || getClass() != o.getClass()) {
            equal = false;
        } else {
            ArtworkId other = (ArtworkId) o;
            equal = this.id == other.id;
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // Folds the high and low 32 bits together: for id 4294967297 (0x100000001) the XOR gives
        // 0x100000000, and the int cast leaves 0.
        return (int) (this.id ^ (this.id >>> 32));
    }
}
