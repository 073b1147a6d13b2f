/*
 * Supplies ContactModelImpl, which takes no dependencies. Because of that, create returns one
 * shared factory held in a holder class that loads lazily. get() still builds a new model on every
 * call through newInstance.
 */
package se.sj.android.features.help.contact;

import dagger.internal.Factory;

public final class ContactModelImpl_Factory implements Factory<ContactModelImpl> {
  @Override
  public ContactModelImpl get() {
    return newInstance();
  }

  public static ContactModelImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContactModelImpl newInstance() {
    return new ContactModelImpl();
  }

  private static final class InstanceHolder {
    private static final ContactModelImpl_Factory INSTANCE = new ContactModelImpl_Factory();
  }
}
