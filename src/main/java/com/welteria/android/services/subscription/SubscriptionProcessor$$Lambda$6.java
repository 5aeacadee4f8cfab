/*
 * Guava function that adapts the processor's parseTokenPair for Lists.transform. Each raw purchase
 * JSON string becomes a TokenProductPair, or null when the string cannot be parsed.
 */
package com.welteria.android.services.subscription;

import com.google.common.base.Function;

final class SubscriptionProcessor$$Lambda$6 implements Function {
  private final SubscriptionProcessor processor;

  private SubscriptionProcessor$$Lambda$6(SubscriptionProcessor processor) {
    this.processor = processor;
  }

  public static Function create(SubscriptionProcessor processor) {
    return new SubscriptionProcessor$$Lambda$6(processor);
  }

  @Override
  public final Object apply(Object obj) {
    return this.processor.parseTokenPair((String) obj);
  }
}
