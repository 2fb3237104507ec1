package com.bitmovin.player;

public final class R {
    private R() {

    }
}
