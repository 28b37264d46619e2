/*
 * Wraps a display name and gives it value semantics. Equality, hashing and natural ordering all
 * depend only on the name, so headings with equal names collapse in hash sets and sort by
 * case-sensitive lexicographic String order.
 */
package com.ur.polyscope.io.internal.impl.tool.view;

public class ResourceControllerHeading implements Comparable<ResourceControllerHeading> {

    private final String displayName;

    public ResourceControllerHeading(String displayName) {
        this.displayName = displayName;
    }
    
    public String getDisplayName() {
        return displayName;
    }
    
    @Override
    public boolean equals(Object obj) {
        if(!(obj instanceof ResourceControllerHeading)) return false;
        
        ResourceControllerHeading heading = (ResourceControllerHeading) obj;
        // The name must be non-null, because equals, hashCode and compareTo all dereference it.
        return this.displayName.equals(heading.getDisplayName());
    }
    
    @Override
    public int hashCode() {
        int result = 1;
        // Seeding with 1 and multiplying by 37 keeps the hash consistent with equals, since only
        // the name contributes.
        result = 37 * result + this.displayName.hashCode();
        return result;
    }

    @Override
    public int compareTo(ResourceControllerHeading other) {
        return this.getDisplayName().compareTo(other.getDisplayName());
    }
}
