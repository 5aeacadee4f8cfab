/*
 * Recent-color record pairing a color with the time it was created; equality and hashing use only
 * the color, while ordering uses only the timestamp.
 */
package com.welteria.android.ui.draw;

class RecentColorStore$RecentColorEntry implements Comparable {
    
    final int color;
    
    private final long timestamp;
    
    RecentColorStore$RecentColorEntry(int color) {
        this.color = color;
        // The creation time drives compareTo, so the oldest entry is the minimum.
        this.timestamp = System.currentTimeMillis();
    }
    
    @Override
    public int compareTo(Object obj) {
        RecentColorStore$RecentColorEntry other = (RecentColorStore$RecentColorEntry) obj;
        // Compares the longs directly rather than subtracting, so no long-to-int overflow occurs.
        return this.timestamp == other.timestamp ? 0 : this.timestamp < other.timestamp ? -1 : 1;
    }
    
    @Override
    public boolean equals(Object obj) {
        return this == obj || obj != null && getClass() == obj.getClass() && this.color == ((RecentColorStore$RecentColorEntry) obj).color;
    }
    
    @Override
    public int hashCode() {
        return color;
    }
}
