/*
 * Joins dagger-android support, AppModule and MainModule into one singleton-scoped component; its
 * factory takes the App instance, which AppModule binds as Context.
 */
package uz.ecma.ussdc13.di;

import dagger.Component;
import dagger.android.AndroidInjector;
import dagger.android.support.AndroidSupportInjectionModule;
import javax.inject.Singleton;
import uz.ecma.ussdc13.App;
import uz.ecma.ussdc13.di.main.MainModule;

@Singleton
@Component(modules = {AndroidSupportInjectionModule.class, AppModule.class, MainModule.class})
public interface AppComponent extends AndroidInjector<App> {
  @Component.Factory
  interface Factory extends AndroidInjector.Factory<App> {}
}
