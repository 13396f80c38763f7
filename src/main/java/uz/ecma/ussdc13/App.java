/*
 * Builds the Dagger component from this Application, which becomes the root that injects
 * activities and fragments.
 */
package uz.ecma.ussdc13;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;
import uz.ecma.ussdc13.di.DaggerAppComponent;

public class App extends DaggerApplication {
  @Override
  protected AndroidInjector<App> applicationInjector() {
    return DaggerAppComponent.factory().create(this);
  }
}
