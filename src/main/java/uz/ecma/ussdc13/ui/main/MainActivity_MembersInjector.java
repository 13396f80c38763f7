/*
 * Fills the injectable fields of a MainActivity that already exists. injectMembers takes one value
 * from each of nine providers and assigns them in order. The DispatchingAndroidInjector goes
 * through DaggerAppCompatActivity's own injector, and the other eight values are written straight
 * into MainActivity fields by the static inject methods. Those methods can also be called alone to
 * set a single field, and they work only because the fields they write are visible from this
 * package.
 */
package uz.ecma.ussdc13.ui.main;

import android.graphics.Bitmap;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.List;

import javax.inject.Provider;

import uz.ecma.data.local.SimCards;
import uz.ecma.domain.models.enams.Language;
import uz.ecma.domain.repository.CurrentOperator;
import uz.ecma.domain.usecase.Interactor;
import uz.ecma.ussdc13.viewmodles.ViewModelProvideFactory;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * opImageProvider and opImage2Provider share the type Provider<List<Bitmap>>. Swapping them in
   * the constructor, in create or in injectMembers still compiles and silently exchanges the two
   * image lists.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvideFactory> providerFactoryProvider;

  private final Provider<Language> languageProvider;

  private final Provider<List<Integer>> listColorProvider;

  private final Provider<CurrentOperator> currentOperatorProvider;

  private final Provider<List<Bitmap>> opImageProvider;

  private final Provider<List<Bitmap>> opImage2Provider;

  private final Provider<SimCards> simCardsProvider;

  private final Provider<Interactor> interactorProvider;

  /**
   * No provider is null-checked. A null one is stored and fails with a NullPointerException only
   * when injectMembers calls it.
   */
  public MainActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvideFactory> providerFactoryProvider,
      Provider<Language> languageProvider, Provider<List<Integer>> listColorProvider,
      Provider<CurrentOperator> currentOperatorProvider,
      Provider<List<Bitmap>> opImageProvider, Provider<List<Bitmap>> opImage2Provider,
      Provider<SimCards> simCardsProvider, Provider<Interactor> interactorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.providerFactoryProvider = providerFactoryProvider;
    this.languageProvider = languageProvider;
    this.listColorProvider = listColorProvider;
    this.currentOperatorProvider = currentOperatorProvider;
    this.opImageProvider = opImageProvider;
    this.opImage2Provider = opImage2Provider;
    this.simCardsProvider = simCardsProvider;
    this.interactorProvider = interactorProvider;
  }

  /**
   * create returns the injector as the MembersInjector interface and forwards the nine arguments
   * unchanged, so their order must match the constructor's.
   */
  public static MembersInjector<MainActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvideFactory> providerFactoryProvider,
      Provider<Language> languageProvider, Provider<List<Integer>> listColorProvider,
      Provider<CurrentOperator> currentOperatorProvider,
      Provider<List<Bitmap>> opImageProvider, Provider<List<Bitmap>> opImage2Provider,
      Provider<SimCards> simCardsProvider, Provider<Interactor> interactorProvider) {
    return new MainActivity_MembersInjector(androidInjectorProvider, providerFactoryProvider, languageProvider, listColorProvider, currentOperatorProvider, opImageProvider, opImage2Provider, simCardsProvider, interactorProvider);
  }

  /**
   * Superclass injection runs first, then the MainActivity fields in order. If a provider throws
   * partway, the fields set before it keep their new values and the later ones keep whatever they
   * held. Calling this again on the same activity fetches fresh values and overwrites every field.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    dagger.android.support.DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectProviderFactory(instance, providerFactoryProvider.get());
    injectLanguage(instance, languageProvider.get());
    injectListColor(instance, listColorProvider.get());
    injectCurrentOperator(instance, currentOperatorProvider.get());
    injectOpImage(instance, opImageProvider.get());
    injectOpImage2(instance, opImage2Provider.get());
    injectSimCards(instance, simCardsProvider.get());
    injectInteractor(instance, interactorProvider.get());
  }

  /**
   * Each static inject method is a plain field assignment with no check, so passing null clears
   * the field.
   */
  public static void injectProviderFactory(MainActivity instance,
      ViewModelProvideFactory providerFactory) {
    instance.providerFactory = providerFactory;
  }

  public static void injectLanguage(MainActivity instance, Language language) {
    instance.language = language;
  }

  public static void injectListColor(MainActivity instance, List<Integer> listColor) {
    instance.listColor = listColor;
  }

  public static void injectCurrentOperator(MainActivity instance,
      CurrentOperator currentOperator) {
    instance.currentOperator = currentOperator;
  }

  public static void injectOpImage(MainActivity instance, List<Bitmap> opImage) {
    instance.opImage = opImage;
  }

  public static void injectOpImage2(MainActivity instance, List<Bitmap> opImage2) {
    instance.opImage2 = opImage2;
  }

  public static void injectSimCards(MainActivity instance, SimCards simCards) {
    instance.simCards = simCards;
  }

  public static void injectInteractor(MainActivity instance, Interactor interactor) {
    instance.interactor = interactor;
  }
}
