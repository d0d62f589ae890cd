/*
 * Shows one news article in a bottom sheet dialog, built from the article passed in through
 * navigation arguments. onCreate reads the article and copies its gallery images into an array,
 * and onCreateDialog then inflates and binds the layout. It renders the article's HTML content in
 * a WebView with a style block put in front, and loads the avatar and cover images with Glide.
 * Links inside the content go to a separate web view destination, and cover clicks, content
 * touches and dialog show are handed to listener classes that receive this fragment.
 */
package com.branelor.media.news.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.di3.ClickHandler
import com.branelor.agwsria.R
import com.branelor.media.news.ui.model.NewsUI
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import databinding.NewsDetailDialogFragmentBinding
import app.helpers.AppHelpers
import com.bumptech.glide.load.resource.bitmap.CenterCrop as i_2
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners as r_2
import com.bumptech.glide.request.RequestOptions
import app.news.ui.ImageTouchListener
import app.news.ui.NewsDetailsFragmentArgs
import app.news.ui.NewsFabShowListener

class NewsDetailsDialogFragment : BottomSheetDialogFragment() {

    /**
     * Holds the navigation arguments, read lazily. Despite its name it is not a ViewModel;
     * onCreate takes the article from it.
     */
    private val viewModel: NewsDetailsFragmentArgs by navArgs()

    lateinit var newsArticle: NewsUI
    lateinit var binding: NewsDetailDialogFragmentBinding
    lateinit var galleryImages: Array<String>
    lateinit var fab: FloatingActionButton

    /** The article's gallery, as the gallery screen is opened with it. */
    val imagesToGallery: Array<String> get() = galleryImages

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_Branelor_BottomSheetDialog_TransparentBg
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment lifecycle runs onCreate before onCreateDialog, so the article and gallery
        // are set before any code below reads them.
        newsArticle = viewModel.newsArticle
        galleryImages = newsArticle.gallery_images.toTypedArray()
    }

    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val mBottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        val rootView: View =
            View.inflate(context, R.layout.news_detail_dialog_fragment, null)
        // The non-null assertion throws if the inflated layout is not a data binding layout.
        binding = DataBindingUtil.bind(rootView)!!
        mBottomSheetDialog.setContentView(rootView)
        BottomSheetBehavior.from(rootView.parent as View)
        mBottomSheetDialog.setOnShowListener(NewsFabShowListener(this))
        binding.setNewsArticle(newsArticle)
        binding.coverImage.setOnClickListener(ClickHandler(6, this))

        // Only null or empty content hides the WebView; content that is only whitespace is still
        // loaded.
        if (newsArticle.content.isNullOrEmpty().not()) {
            binding.contentWebView.settings.javaScriptEnabled = true
            binding.contentWebView.webViewClient = object : WebViewClient() {
                // Every link the page tries to open is sent to the web view destination with the
                // URL and an empty title. Returning true stops the WebView from loading the URL
                // itself.
                override fun shouldOverrideUrlLoading(view: WebView?, url: String): Boolean {
                    val bundle = bundleOf(
                        Pair("url", url),
                        Pair("title", ""),
                    )
                    this@NewsDetailsDialogFragment.findNavController()
                        .navigate(R.id.webview_fragment_nav_graph, bundle)
                    return true
                }
            }

            // Drops "#" together with the alpha channel of the colour
            val theme =
                ("#" + Integer.toHexString(AppHelpers.resolveThemeColor(requireContext(), R.attr.colorPrimary))).substring(3)

            val css = "<style> a { color: $theme !important; overflow-wrap: break-word;} " +
                    "iframe {display: inline; height: auto; " +
                    "width: 100%; } body { display: block; " +
                    "margin: 0px; } img{max-width:100%; " +
                    "height:auto !important; width:auto !important;} " +
                    "table { \n" +
                    "  width: 95%; \n" +
                    "  height: fit-content; \n" +
                    "  table-layout: fixed; \n" +
                    "  overflow-y: scroll; \n" +
                    "  border-collapse: collapse; \n" +
                    "  border: 1px solid #000; \n" +
                    "  word-wrap: break-word;\n" +
                    "} \n" +
                    "tr, td, th { \n" +
                    "  border: 1px solid #000;\n" +
                    "  padding: 15px 20px; \n" +
                    "  vertical-align: top; \n" +
                    "}" +
                    " </style>"
            val webViewData = css + newsArticle.content

            // Base64 keeps characters such as "#" and "%" in the CSS and HTML from being read as
            // URL syntax by loadData. The "base64" encoding argument and the UTF-8 charset in the
            // MIME type must match how the bytes were produced here.
            val encodedData =
                Base64.encodeToString(webViewData.toByteArray(Charsets.UTF_8), Base64.NO_PADDING)
            binding.contentWebView.loadData(
                encodedData,
                "text/html; charset=utf-8",
                "base64"
            )
            binding.contentWebView.visibility = View.VISIBLE
        } else {
            binding.contentWebView.visibility = View.GONE
        }
        // The touch listener is attached even when the WebView is hidden.
        binding.contentWebView.setOnTouchListener(ImageTouchListener(this))
        Glide.with(this)
            .load(newsArticle.author_avatar)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.authorAvatar)

        if (!newsArticle.cover_image.isNullOrBlank()) {
            // The radius is in dp and is scaled by screen density. At density 3 it gives 42 px on
            // the top-left and top-right corners, and the bottom corners stay square.
            val argRadius = 14f
            Glide.with(rootView.context)
                .load(newsArticle.cover_image)
                .transform(
                    i_2(),
                    r_2(
                        argRadius * rootView.resources.displayMetrics.density,
                        argRadius * rootView.resources.displayMetrics.density,
                        0f,
                        0f
                    )
                ).into(binding.coverImage)
        } else {
            // Without a cover, the details container gets its own background and the image view is
            // removed from layout.
            binding.detailsContainer.setBackgroundResource(R.drawable.news_detail_background)
            binding.coverImage.visibility = View.GONE
        }
        return mBottomSheetDialog
    }

    /**
     * This re-enables the button for request code 111 whatever the result code is. fab must
     * already be assigned, because reading an unset lateinit property throws.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 111) {
            fab.isEnabled = true
        }
    }
}
