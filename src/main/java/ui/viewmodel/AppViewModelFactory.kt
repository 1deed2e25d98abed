/*
 * Creates the app's view models for ViewModelProvider from one shared WallpapersRepository and the
 * Application. The create method tests the requested class against a fixed list of view model
 * types in order and calls the matching constructor directly. It supplies the repository, the
 * application or both, in whatever order that constructor declares, and SubscriptionViewModel also
 * gets a billing repository from BillingModule. A class that matches nothing throws
 * IllegalArgumentException instead of falling back to the reflective creation of the
 * NewInstanceFactory superclass, so a new view model needs its own branch here.
 */
package ui.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.billing.BillingModule
import app.jalronix.JalroNixViewModel
import app.coins.CoinsCenterViewModel
import app.coins.lucky.LuckyViewModel
import app.couple.detail.CoupleWallpaperDetailViewModel
import app.couple.list.CoupleListViewModel
import app.diy.bgedit.DiyBgEditViewModel
import app.diy.bgedit.DiyEditSharedViewModel
import app.diy.crop.CropViewModel
import app.diy.parallax.ParallaxViewModel
import app.diy.publish.DiyPublishViewModel
import app.puzzle.PuzzleViewModel
import app.diy3.DiyDetailViewModel
import app.feed2.FeedViewModel
import app.follow.FollowListViewModel
import app.like.WallpaperLikedViewModel
import app.login.LoginCompleteViewModel
import app.main.MainViewModel
import app.mywallpaper.MyWallpaperViewModel
import app.saved.WallpaperSavedViewModel
import app.settings.SettingsViewModel
import app.setas.WallpaperFeedViewModel
import app.setas.WallpaperSetAsViewModel
import app.story.StoryViewModel
import app.ui.category.CategoryContentViewModel
import app.ui.category2.CategoryViewModel
import app.ui.subscribe.SubscriptionViewModel
import app.wallpaper.detail.WallpaperDetailViewModel
import blocked.BlockedUserViewModel
import blocked.BlockedWallpaperViewModel
import app.diy.choose.DiyChoseViewModel
import com.tallatro.wallpaper.data.source.WallpapersRepository
import diy.gravity.ui.DiyGravityViewModel
import ui.me.MeTabViewModel
import album.AlbumViewModel
import obrevel.ObreVelViewModel
import profiletag.EditProfileTagViewModel
import dorrilor.DorriLorWallpapersViewModel
import ui.couple.setas.CoupleWallpaperSetAsViewModel
import designer.DesignerViewModel
import ui.splash.SplashViewModel
import ui.userprofile.UserProfileViewModel

/**
 * Holds the two dependencies the branches draw from. The factory keeps no cache of its own, so
 * whether an instance is reused depends on the ViewModelStore that ViewModelProvider checks before
 * it calls create.
 */
class AppViewModelFactory(
    private val repository: WallpapersRepository,
    private val application: Application
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * isAssignableFrom(X) is true when X is the requested class or a subtype of it, so the first
     * branch whose class fits wins. Asking for ViewModel itself, for example, matches
     * SplashViewModel on the first branch and returns a SplashViewModel. Each branch builds an
     * object of the class it tested, so the unchecked cast of the when result to T agrees with the
     * requested class for every matched branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) = when {
        // Argument order differs between constructors: SplashViewModel takes the application first
        // and MainViewModel takes the repository first. Keep each call aligned with its own
        // constructor when editing.
        modelClass.isAssignableFrom(SplashViewModel::class.java) ->
            SplashViewModel(application, repository)
        modelClass.isAssignableFrom(MainViewModel::class.java) ->
            MainViewModel(repository, application)
        modelClass.isAssignableFrom(CategoryViewModel::class.java) ->
            CategoryViewModel(repository)
        modelClass.isAssignableFrom(CategoryContentViewModel::class.java) ->
            CategoryContentViewModel(repository)
        modelClass.isAssignableFrom(DesignerViewModel::class.java) ->
            DesignerViewModel(repository, application)
        modelClass.isAssignableFrom(WallpaperDetailViewModel::class.java) ->
            WallpaperDetailViewModel(application, repository)
        modelClass.isAssignableFrom(LoginCompleteViewModel::class.java) ->
            LoginCompleteViewModel(repository)
        modelClass.isAssignableFrom(login.LoginViewModel::class.java) ->
            login.LoginViewModel(repository)
        modelClass.isAssignableFrom(AlbumViewModel::class.java) ->
            AlbumViewModel(repository)
        modelClass.isAssignableFrom(UserProfileViewModel::class.java) ->
            UserProfileViewModel(repository, application)
        modelClass.isAssignableFrom(EditProfileTagViewModel::class.java) ->
            EditProfileTagViewModel(repository, application)
        modelClass.isAssignableFrom(WallpaperSetAsViewModel::class.java) ->
            WallpaperSetAsViewModel(repository)
        modelClass.isAssignableFrom(WallpaperSavedViewModel::class.java) ->
            WallpaperSavedViewModel(repository)
        modelClass.isAssignableFrom(WallpaperLikedViewModel::class.java) ->
            WallpaperLikedViewModel(repository)
        modelClass.isAssignableFrom(FeedViewModel::class.java) ->
            FeedViewModel(repository)
        modelClass.isAssignableFrom(CoinsCenterViewModel::class.java) ->
            CoinsCenterViewModel(repository)
        modelClass.isAssignableFrom(JalroNixViewModel::class.java) ->
            JalroNixViewModel(repository)
        modelClass.isAssignableFrom(WallpaperFeedViewModel::class.java) ->
            WallpaperFeedViewModel(application, repository)
        // The billing repository is fetched from BillingModule each time a SubscriptionViewModel
        // is created and is passed by parameter name. It is the only dependency here that the
        // factory does not hold itself.
        modelClass.isAssignableFrom(SubscriptionViewModel::class.java) ->
            SubscriptionViewModel(repository, billingRepository = BillingModule.getRepository())
        // MyWallpaperViewModel never receives the repository, and neither do the other
        // application-only branches: ObreVelViewModel, CropViewModel, ParallaxViewModel,
        // DiyGravityViewModel and SettingsViewModel.
        modelClass.isAssignableFrom(MyWallpaperViewModel::class.java) ->
            MyWallpaperViewModel(application)
        modelClass.isAssignableFrom(LuckyViewModel::class.java) ->
            LuckyViewModel(application, repository)
        modelClass.isAssignableFrom(ObreVelViewModel::class.java) ->
            ObreVelViewModel(application)
        // DiyEditSharedViewModel is built exactly like the others, as a new instance per create
        // call. Any sharing between screens comes from the owner the ViewModelProvider is scoped
        // to, not from this factory.
        modelClass.isAssignableFrom(DiyEditSharedViewModel::class.java) ->
            DiyEditSharedViewModel(repository, application)
        modelClass.isAssignableFrom(CropViewModel::class.java) ->
            CropViewModel(application)
        modelClass.isAssignableFrom(DiyChoseViewModel::class.java) ->
            DiyChoseViewModel(application, repository)
        modelClass.isAssignableFrom(DiyBgEditViewModel::class.java) ->
            DiyBgEditViewModel(repository, application)
        modelClass.isAssignableFrom(ParallaxViewModel::class.java) ->
            ParallaxViewModel(application)
        modelClass.isAssignableFrom(DiyGravityViewModel::class.java) ->
            DiyGravityViewModel(application)
        modelClass.isAssignableFrom(DiyPublishViewModel::class.java) ->
            DiyPublishViewModel(repository, application)
        modelClass.isAssignableFrom(DiyDetailViewModel::class.java) ->
            DiyDetailViewModel(application, repository)
        modelClass.isAssignableFrom(PuzzleViewModel::class.java) ->
            PuzzleViewModel(repository, application)
        modelClass.isAssignableFrom(SettingsViewModel::class.java) ->
            SettingsViewModel(application)
        modelClass.isAssignableFrom(BlockedWallpaperViewModel::class.java) ->
            BlockedWallpaperViewModel(repository, application)
        modelClass.isAssignableFrom(BlockedUserViewModel::class.java) ->
            BlockedUserViewModel(repository, application)
        modelClass.isAssignableFrom(MeTabViewModel::class.java) ->
            MeTabViewModel(repository, application)
        modelClass.isAssignableFrom(FollowListViewModel::class.java) ->
            FollowListViewModel(repository, application)
        modelClass.isAssignableFrom(StoryViewModel::class.java) ->
            StoryViewModel(repository, application)
        // Requesting a superclass returns the first listed subtype. If several listed classes
        // share a base class and the base class itself is requested, its branch must come before
        // its subclasses for the request to return a base-class instance.
        modelClass.isAssignableFrom(app.charge.ChargeListViewModel::class.java) ->
            app.charge.ChargeListViewModel(repository, application)
        modelClass.isAssignableFrom(app.clicklisteners.ChargeDetailViewModel::class.java) ->
            app.clicklisteners.ChargeDetailViewModel(repository, application)
        modelClass.isAssignableFrom(app.setas.ChargePackSetAsViewModel::class.java) ->
            app.setas.ChargePackSetAsViewModel(repository, application)
        modelClass.isAssignableFrom(app.setas.ChargePackViewModel::class.java) ->
            app.setas.ChargePackViewModel(repository, application)
        modelClass.isAssignableFrom(app.charge.ui.WallpaperViewModel::class.java) ->
            app.charge.ui.WallpaperViewModel(repository, application)
        modelClass.isAssignableFrom(CoupleListViewModel::class.java) ->
            CoupleListViewModel(repository, application)
        modelClass.isAssignableFrom(CoupleWallpaperDetailViewModel::class.java) ->
            CoupleWallpaperDetailViewModel(repository, application)
        modelClass.isAssignableFrom(CoupleWallpaperSetAsViewModel::class.java) ->
            CoupleWallpaperSetAsViewModel(repository, application)
        modelClass.isAssignableFrom(DorriLorWallpapersViewModel::class.java) ->
            DorriLorWallpapersViewModel(repository, application)
        // A class that matches no branch reaches the else, whose IllegalArgumentException message
        // carries the requested class's name.
        modelClass.isAssignableFrom(customize.CustomizeViewModel::class.java) ->
            customize.CustomizeViewModel(repository, application)
        else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    } as T
}
