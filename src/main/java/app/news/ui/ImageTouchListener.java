/*
 * Turns a touch on an image inside the news detail web view into navigation to the gallery screen.
 * On a finger-up event it asks the web view what was hit and looks up the image URL in the
 * fragment's gallery list. It then passes the list and the found index as navigation arguments.
 * The fragment's binding and gallery list must be set before touches arrive, or the Kotlin
 * uninitialized-property exception is thrown.
 */
package app.news.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.collections.ArraysKt;

import com.branelor.agwsria.R;
import com.branelor.media.news.ui.NewsDetailsDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import databinding.NewsDetailDialogFragmentBinding;


public final class ImageTouchListener implements View.OnTouchListener {

    public final NewsDetailsDialogFragment fragment;

    public ImageTouchListener(NewsDetailsDialogFragment newsDetailsDialogFragment) {
        this.fragment = newsDetailsDialogFragment;
    }

    // Opens the gallery at the tapped image when an image inside the web view is touched
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        NewsDetailsDialogFragment newsFragment = this.fragment;
        int defaultFlag = NewsDetailsDialogFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(newsFragment, "this$0");
        // Only ACTION_UP (1) goes on, so a tap is handled once, when the finger lifts; a null
        // event is ignored.
        if (!(event != null && event.getAction() == 1)) {
            return false;
        }
        NewsDetailDialogFragmentBinding binding = newsFragment.binding;
        if (binding != null) {
            WebView.HitTestResult hitTestResult = binding.contentWebView.getHitTestResult();
            Intrinsics.checkNotNullExpressionValue(hitTestResult, "binding.wvNewsDialogFragment.hitTestResult");
            // Type 5 is WebView.HitTestResult.IMAGE_TYPE; touches on text, links or blank space
            // are left to the web view.
            if (hitTestResult.getType() != 5) {
                return false;
            }
            String extra = hitTestResult.getExtra();
            String[] images = newsFragment.galleryImages;
            if (images == null) {
                Intrinsics.throwUninitializedPropertyAccessException("imagesToGallery");
                throw null;
            }
            // indexOf compares with equals and gives -1 when the URL is not in the list, and that
            // -1 is passed on as the position. Example: with the list [a, b, c], tapping b gives
            // position 1.
            int indexPosition = ArraysKt.indexOf(images, extra);
            NavController navController = NavHostFragment.findNavController(newsFragment);
            String[] imageUrls = newsFragment.galleryImages;
            if (imageUrls != null) {
                Bundle bundle = new Bundle();
                bundle.putStringArray("images", imageUrls);
                bundle.putInt("position", indexPosition);
                navController.navigate(R.id.action_newsDetailsFragment_to_Gallery, bundle, null, null);
                // Returning false even after navigating leaves the event unconsumed, so the web
                // view still handles it.
                return false;
            }
            Intrinsics.throwUninitializedPropertyAccessException("imagesToGallery");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
