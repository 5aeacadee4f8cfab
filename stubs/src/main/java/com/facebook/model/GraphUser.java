// Stand-in for the Facebook SDK 3 com.facebook.model.GraphUser (no Facebook service here).
package com.facebook.model;

/**
 * A Facebook user as the friends request returns it: its Facebook id and display name.
 */
public interface GraphUser {
    String getId();

    String getName();

    /** Builds a user for a run or test to hand to the stand-in friends request. */
    static GraphUser create(final String id, final String name) {
        // The SDK's GraphUser has no create; its users come from GraphObject.Factory.
        return new GraphUser() {
            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getName() {
                return name;
            }

            @Override
            public String toString() {
                return name + " (" + id + ")";
            }
        };
    }
}
