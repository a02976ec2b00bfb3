package com.jalsalin.okhttploginterceptor;

public final class R {

    private R() {
        //no instance
    }

    public static final class string {

        public static final int app_name = 2131820594;

        private string() {}
    }

}
