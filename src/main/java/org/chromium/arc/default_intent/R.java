package org.chromium.arc.default_intent;

public final class R {
}
