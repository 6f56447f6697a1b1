package app.di;

public final class ActivityDelegateFactory implements xj.d_2<e6.a_2> {
  private final ActivityModule module;

  public ActivityDelegateFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public e6.a_2 get() {
    return provideActivityDelegate(module);
  }

  public static ActivityDelegateFactory create(ActivityModule module) {
    return new ActivityDelegateFactory(module);
  }

  public static e6.a_2 provideActivityDelegate(ActivityModule instance) {
    return xj.f_2.e(instance.provideActivityDelegate());
  }
}
