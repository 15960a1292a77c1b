/*
 * Groups empty nested holders; only BackgroundInfo has state, an enabled flag initially false.
 */
package com.dradera.gaiyou.widget.countdown;

public class DynamicConfig {

    public static class Builder {



    }

    public static class SuffixGravity {

    }

    public static class BackgroundInfo {

        private boolean enabled = false;

    }
}
