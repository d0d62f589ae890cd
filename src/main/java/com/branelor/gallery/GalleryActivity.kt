/*
 * Shows the array passed in navigation arguments as swipeable pages, with a position counter and a
 * close button.
 */
package com.branelor.gallery

import androidx.navigation.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.helpers.BaseBindingActivity
import com.branelor.agwsria.R
import com.bumptech.glide.Glide
import databinding.GalleryActivityBinding
import app.extensions.orZero
import com.bumptech.glide.RequestManager as GlideRequests
import viewer.GalleryActivityArgs
import viewer.GalleryPagerAdapter

class GalleryActivity : BaseBindingActivity<GalleryActivityBinding>() {

    override fun getLayoutId(): Int = R.layout.gallery_activity

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Despite its name, this holds the navigation arguments, read lazily when first used.
     */
    private val viewModel by navArgs<GalleryActivityArgs>()

    override fun initViews() {

        // A null list becomes an empty array, so the adapter never receives null.
        binding.galleryPager.adapter = GalleryPagerAdapter(
            viewModel.list ?: emptyArray(),
            Glide.with(this) as GlideRequests
        )

        // Notify user about count of images
        binding.galleryPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Position is zero-based, so the third of five pages shows 3 and 5; a null list
                // gives a total of 0.
                binding.counterText.text = getString(
                    R.string.counter_images,
                    position + 1,
                    viewModel.list?.size.orZero()
                )
            }
        })

        // Jumps without animation; the callback is registered beforehand so a page change made
        // here reaches it.
        binding.galleryPager.setCurrentItem(viewModel.index, false)
        binding.closeButton.setOnClickListener { finish() }
    }

}
