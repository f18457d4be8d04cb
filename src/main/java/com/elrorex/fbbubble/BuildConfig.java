package com.elrorex.fbbubble;

public final class BuildConfig {
}
