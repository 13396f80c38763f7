/*
 * Dagger bindings for the whole app. App serves as the Context from which the Room database, the
 * preferences, and the operator colours and logos are built, and each domain interface is bound to
 * its data-layer implementation. Scope differs by binding: the database, the logos and
 * CurrentOperatorImpl are made once per component, while colours, language and repositories are
 * made again for each injection. MainActivity and EnterActivity each get their own injector, both
 * with the same set of screens.
 */
package uz.ecma.ussdc13.di;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.core.content.ContextCompat;
import androidx.room.Room;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Singleton;
import uz.ecma.data.local.AppDatabase;
import uz.ecma.data.repository.*;
import uz.ecma.domain.models.enams.Language;
import uz.ecma.domain.repository.*;
import uz.ecma.ussdc13.App;
import uz.ecma.ussdc13.R;
import uz.ecma.ussdc13.ui.enter.EnterActivity;
import uz.ecma.ussdc13.ui.enter.LanguageScreen;
import uz.ecma.ussdc13.ui.main.MainActivity;
import uz.ecma.ussdc13.ui.main.home.HomeScreen;
import uz.ecma.ussdc13.ui.main.screens.*;
import uz.ecma.ussdc13.util.Config;

/** The app's bindings: the database, the repositories, the operators' colours and logos, the language, the screens. */
@Module
public abstract class AppModule {
  /**
   * Every injected Context is the App, so the database and preferences are tied to the application
   * rather than to a screen.
   */
  @Binds abstract Context context(App app);

  /**
   * Singleton, so every repository reads and writes the same database file, named by
   * Config.DB_NAME.
   */
  @Provides @Singleton
  static AppDatabase database(Context context) {
    return Room.databaseBuilder(context, AppDatabase.class, Config.DB_NAME).build();
  }

  /** The five operators' colours, in the order of their ids. */
  @Provides
  static List<Integer> listColor(Context context) {
    // Unscoped: each injection builds a new list and resolves the colours again from the current
    // resources.
    ArrayList<Integer> colors = new ArrayList<>();
    for (int color : new int[] {R.color.ums, R.color.uzmobile, R.color.ucell, R.color.beeline, R.color.perfectum}) {
      colors.add(ContextCompat.getColor(context, color));
    }
    return colors;
  }

  /** The five bundled operator logos, in the order of their ids; opImage and opImage2 share them. */
  @Provides @Singleton
  static List<Bitmap> opImage(Context context) {
    // Singleton, so the bitmaps are decoded once and the same list object goes to every caller; a
    // change one caller makes to it is seen by all.
    ArrayList<Bitmap> images = new ArrayList<>();
    for (int image : new int[] {R.drawable.ums, R.drawable.uzmobile, R.drawable.ucell, R.drawable.beeline, R.drawable.perfectum}) {
      images.add(BitmapFactory.decodeResource(context.getResources(), image));
    }
    return images;
  }

  /**
   * Unscoped: each injection reads the preference again, so objects injected after setLanguage get
   * the new language while earlier ones keep the old value.
   */
  @Provides
  static Language language(LanguagePrefRepository languagePrefRepository) {
    return languagePrefRepository.getLanguage();
  }

  @Binds abstract CurrentOperator currentOperator(CurrentOperatorImpl currentOperator);
  @Binds abstract TokenRepository tokenRepository(TokenRepositoryImpl repository);
  @Binds abstract LanguagePrefRepository languagePrefRepository(LanguagePrefRepositoryImpl repository);
  /**
   * The repository implementations have no scope, so each injection builds new ones; they share
   * state only through the singleton database.
   */
  @Binds abstract ContactRepository contactRepository(ContactRepositoryImpl repository);
  @Binds abstract DaqiqaRepository daqiqaRepository(DaqiqaRepositoryImpl repository);
  @Binds abstract DaqiqaCategoryRepository daqiqaCategoryRepository(DaqiqaCategoryRepositoryImpl repository);
  @Binds abstract MenuRepository menuRepository(MenuRepositoryImpl repository);
  @Binds abstract NetworkRepository networkRepository(NetworkRepositoryImpl repository);
  @Binds abstract NetworkCategoryRepository networkCategoryRepository(NetworkCategoryRepositoryImpl repository);
  @Binds abstract NewsRepository newsRepository(NewsRepositoryImpl repository);
  @Binds abstract AksiyaRepository aksiyaRepository(AksiyaRepositoryImpl repository);
  @Binds abstract OperatorRepository operatorRepository(OperatorRepositoryImpl repository);
  @Binds abstract ServiceRepository serviceRepository(ServiceRepositoryImpl repository);
  @Binds abstract ServiceCategoryRepository serviceCategoryRepository(ServiceCategoryRepositoryImpl repository);
  @Binds abstract SmsCategoryRepository smsCategoryRepository(SmsCategoryRepositoryImpl repository);
  @Binds abstract SmsRepository smsRepository(SmsRepositoryImpl repository);
  @Binds abstract TariffRepository tariffRepository(TariffRepositoryImpl repository);
  @Binds abstract UssdRepository ussdRepository(UssdRepositoryImpl repository);
  @Binds abstract DatabaseVersionRepository databaseVersionRepository(DatabaseVersionRepositoryImpl repository);
  @Binds abstract NotificationRepository notificationRepository(NotificationRepositoryImpl repository);

  /**
   * Generates a subcomponent for MainActivity; including Screens lets its fragments be injected
   * within it.
   */
  @ContributesAndroidInjector(modules = Screens.class)
  abstract MainActivity mainActivity();

  @ContributesAndroidInjector(modules = Screens.class)
  abstract EnterActivity enterActivity();

  /**
   * Each entry gives one fragment its injector; a fragment not listed here has no injector
   * factory, and dagger-android fails when asked to inject it.
   */
  @Module
  public abstract static class Screens {
    @ContributesAndroidInjector
    abstract HomeScreen homeScreen();

    @ContributesAndroidInjector
    abstract LanguageScreen languageScreen();

    @ContributesAndroidInjector
    abstract InternetScreen internetScreen();

    @ContributesAndroidInjector
    abstract UssdCodesScreen ussdCodesScreen();

    @ContributesAndroidInjector
    abstract TariffPlansScreen tariffPlansScreen();

    @ContributesAndroidInjector
    abstract TariffItemScreen tariffItemScreen();

    @ContributesAndroidInjector
    abstract ServiceCategoryScreen serviceCategoryScreen();

    @ContributesAndroidInjector
    abstract SmsPackagesScreen smsPackagesScreen();

    @ContributesAndroidInjector
    abstract DaqiqaCategoryScreen daqiqaCategoryScreen();

    @ContributesAndroidInjector
    abstract ContactScreen contactScreen();

    @ContributesAndroidInjector
    abstract FilterTariffScreen filterTariffScreen();

    @ContributesAndroidInjector
    abstract NewsAndStockScreen newsAndStockScreen();
  }
}
