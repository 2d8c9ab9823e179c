package com.reactlibrary;

public final class R {
    private R() {

    }
}
