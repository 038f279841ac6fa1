/*
 * Builds, but never starts, property and circular-reveal animators for showing or hiding a view.
 * getAnimator maps an animation name to one of the helper builders, choosing the alpha range from
 * animateIn and, for slides, the in or out path for the given direction; the helpers can also be
 * called directly. The builders read the view's current size or position at call time, so the view
 * should already be measured and placed. Most builders return null below Lollipop, and getAnimator
 * also returns null for an unrecognised name, so callers must check before starting.
 */
package com.galtato.library.pointzi

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Path
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import kotlin.math.max

class Animations {
    companion object {

        /**
         * Method to get Animator object on given type of Animation
         * @param animation
         * @param duration
         */
        @JvmStatic
        fun getAnimator(view: View, animateIn: Boolean, animation: String, duration: Long, direction: String): Animator? {
            // The defaults describe hiding (opaque to transparent) and animateIn swaps them; only
            // "fade" uses these values.
            var fromAlpha: Float = 1.0f
            var toAlpha: Float = 0.0f
            if (animateIn) {
                fromAlpha = 0.0f
                toAlpha = 1.0f
            }
            when(animation) {
                "explode" -> {
                    // The reveal is centred on the view, and its radius is 1.2 times the larger
                    // half-dimension; for example, a 400×300 view gives centre (200,150) and
                    // radius 240. Explode grows from 0 to that radius whatever animateIn is.
                    val x = view.measuredWidth/2
                    val y = view.measuredHeight/2
                    val radius = (max(x,y))*1.2f
                    return explodeImplode(view, x, y, radius.toInt(), 0, duration)
                }
                "compress" -> {
                    val x = view.measuredWidth/2
                    val y = view.measuredHeight/2
                    val radius = (max(x,y))*1.2f
                    // Compress passes the same radii swapped, so the circle shrinks from the
                    // radius to 0.
                    return explodeImplode(view, x, y, 0,radius.toInt(), duration)
                }
                "fade" -> {
                    return fade(view,fromAlpha, toAlpha , duration)
                }
                "slide" -> {
                    return if(animateIn) {
                        slideAnimateIn(view,direction, duration)
                    } else {
                        slideAnimateOut(view,direction, duration)
                    }
                }
            }
            // Any other animation name yields null.
            return null
        }

        /**
         * inWardRadius is the starting radius and finalRadius the ending one. Circular reveal
         * needs API 21, so earlier versions get null.
         */
        fun explodeImplode(view:View, cx: Int, cy: Int, finalRadius:Int, inWardRadius: Int, duration: Long): Animator? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val animator = ViewAnimationUtils.createCircularReveal(view,cx,cy,inWardRadius.toFloat(),finalRadius.toFloat())
                animator.duration = duration
                return animator
            }
            return null
        }

        /**
         * Animates the view's "alpha" property by name from fromAlpha to toAlpha, and returns null
         * below Lollipop.
         */
        fun fade(view: View, fromAlpha: Float, toAlpha: Float, duration: Long): Animator? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val animator = ObjectAnimator.ofFloat(view, "alpha", fromAlpha, toAlpha)
                animator.duration = duration
                return animator
            }
            return null
        }

        fun scaleX(view: View, pivotX: Int, pivotY: Int, fromScale: Float, toScale: Float, duration: Long): Animator {
            // The pivot is set on the view immediately, not when the animation starts, so it stays
            // in effect for any later scaling of this view.
            view.pivotX = pivotX.toFloat()
            view.pivotY = pivotY.toFloat()
            val animator = ObjectAnimator.ofFloat(view,"scaleX",fromScale,toScale)
            animator.duration = duration
            return animator
        }

        fun scaleY(view: View, pivotX: Int, pivotY: Int, fromScale: Float, toScale: Float, duration: Long): Animator {
            // Same as scaleX, including the immediate pivot change, but animates "scaleY".
            view.pivotX = pivotX.toFloat()
            view.pivotY = pivotY.toFloat()
            val animator = ObjectAnimator.ofFloat(view,"scaleY",fromScale,toScale)
            animator.duration = duration
            return animator
        }

        /**
         * The path starts 800 px from the current position on the side named by direction and
         * passes the 500 and 200 px offsets to end at the current position. For example, "right"
         * with x = 100 moves from 900 to 100 along one straight line.
         */
        fun slideAnimateIn(view: View, direction: String, duration: Long): Animator? {
            var animator: Animator? = null
            val x: Float = view.x
            val y:Float = view.y
            val path = Path()
            when(direction) {
                "right" -> {
                    path.moveTo(x+800,y)
                    path.lineTo(x+500,y)
                    path.lineTo(x+200,y)
                    path.lineTo(x,y)
                }
                "top" -> {
                    path.moveTo(x,y-800)
                    path.lineTo(x,y-500)
                    path.lineTo(x,y-200)
                    path.lineTo(x,y)
                }
                "bottom" -> {
                    path.moveTo(x,y+800)
                    path.lineTo(x,y+500)
                    path.lineTo(x,y+200)
                    path.lineTo(x,y)
                }
                // "left" and any unknown direction
                else -> {
                    path.moveTo(x-800,y)
                    path.lineTo(x-500,y)
                    path.lineTo(x-200,y)
                    path.lineTo(x,y)
                }
            }
            // The Path overload of ofFloat drives X and Y together and needs API 21; below that
            // the method returns null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                animator = ObjectAnimator.ofFloat(view,View.X,View.Y,path)
                animator.duration = duration
            }
            return animator
        }

        /**
         * Moves from the current position 800 px outward toward direction, the reverse of
         * slideAnimateIn; for example, "top" with y = 50 ends at -750.
         */
        fun slideAnimateOut(view: View, direction: String, duration: Long): Animator? {
            var animator: Animator? = null
            val x: Float = view.x
            val y:Float = view.y
            val path = Path()
            when(direction) {
                "right" -> {
                    path.moveTo(x,y)
                    path.lineTo(x+200,y)
                    path.lineTo(x+500,y)
                    path.lineTo(x+800,y)
                }
                "top" -> {
                    path.moveTo(x,y)
                    path.lineTo(x,y-200)
                    path.lineTo(x,y-500)
                    path.lineTo(x,y-800)
                }
                "bottom" -> {
                    path.moveTo(x,y)
                    path.lineTo(x,y+200)
                    path.lineTo(x,y+500)
                    path.lineTo(x,y+800)
                }
                // "left" and any unknown direction
                else -> {
                    path.moveTo(x,y)
                    path.lineTo(x-200,y)
                    path.lineTo(x-500,y)
                    path.lineTo(x-800,y)
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                animator = ObjectAnimator.ofFloat(view,View.X,View.Y,path)
                animator.duration = duration
            }
            return animator
        }

    }
}
