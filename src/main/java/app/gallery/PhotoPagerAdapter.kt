/*
 * A ViewPager adapter that shows one zoomable PhotoView per image string and also listens to page
 * changes on the pager it is given. instantiateItem inflates each page, loads its image and
 * records its PhotoViewAttacher by position. When scrolling comes to rest, every recorded attacher
 * except the current page's is updated, so off-screen pages have their display recomputed.
 */
package app.gallery

import it.rallenex.rallenex.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.helpers.loadImage
import com.github.chrisbanes.photoview.PhotoView
import com.github.chrisbanes.photoview.PhotoViewAttacher
import it.rallenex.rallenex.helper.viewpager.HackyViewPager

class PhotoPagerAdapter(

    private val images: List<String>,
    private val viewPager: HackyViewPager

): PagerAdapter(), ViewPager.OnPageChangeListener {

    /**
     * The array is sized once from images, with one slot per position; destroyItem does not clear
     * a slot, so it keeps the last attacher created for that position.
     */
    @JvmField
    val attachers = arrayOfNulls<PhotoViewAttacher>(images.size)

    init {
        //
        // This class also listens to page events.
        //

        viewPager.addOnPageChangeListener(this);
    }

    override fun getCount(): Int {
        return this.images.size;
    }

    /**
     * Identity comparison works because instantiateItem returns the page view itself as its key
     * object.
     */
    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        //
        // View generation.
        //

        val item = LayoutInflater.from(container.context).inflate(R.layout.v_hack_photo_view, container, false) as PhotoView

        // The completion callback is empty, so nothing happens after the load.
        item.loadImage(this.images[position]) { }

        //
        // Adds to the container and returns the view.
        //

        this.attachers[position] = item.attacher;
        container.addView(item);

        return item;
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        return container.removeView(item as View?)
    }

    override fun onPageScrollStateChanged(state: Int) {

        // 0 is ViewPager's idle scroll state, reached once a drag or settle has finished.
        if (state == 0) {

            val current = viewPager.currentItem;
            images.forEachIndexed { ix, _ ->

                if (ix != current) {

                    this.attachers[ix]?.update()
                }
            }
        }
    }

    override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
    }
    override fun onPageSelected(position: Int) {
    }

}
