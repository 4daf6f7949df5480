/*
 * Debug screen that shows sample views styled by ViewStyler and ThemeHelper, so button looks and a
 * three-colour header gradient can be checked by eye. Each sample only logs a fixed message under
 * the class tag when clicked, and nothing else changes state. The binding must be inflated and set
 * as content before any styling call, since every later step reads its views.
 */
package com.selravel.debug

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.selravel.base.BaseActivity
import app.resources.AttrIds
import app.binding.UiTestBinding
import logging2.Logger2
import theme2.ThemeHelper
import shape.ViewStyler

class UITestActivity : BaseActivity() {
    private val tag = UITestActivity::class.java.simpleName

    companion object {
        /**
         * Launches with a plain intent and no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, UITestActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupEdgeToEdge(window)
        binding = UiTestBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)


        // Tints the dot's background with the theme's common green attribute.
        ThemeHelper.getInstance()
            .tintBackground(binding.dotIv, AttrIds.commonThemeGreen, true)
        ViewStyler.applyFilled(binding.greenText)
        binding.greenText.setOnClickListener {
            Logger2.log(tag, "green btn")
        }
        // The shadow samples get click logging but are not styled by ViewStyler here.
        binding.greenShadowText.setOnClickListener {
            Logger2.log(tag, "green shadow btn")
        }
        ViewStyler.applyBrown(binding.brownText)
        binding.brownText.setOnClickListener {
            Logger2.log(tag, "brown btn")
        }
        binding.brownShadowText.setOnClickListener {
            Logger2.log(tag, "brown shadow btn")
        }
        ViewStyler.applyWhite(binding.whiteText)
        binding.whiteText.setOnClickListener {
            Logger2.log(tag, "white btn")
        }
        ViewStyler.applyWhiteTwo(binding.whiteText2)
        binding.whiteText2.setOnClickListener {
            Logger2.log(tag, "white btn")
        }
        ViewStyler.applyWhiteTwo(binding.whiteText2)
        binding.whiteText2.setOnClickListener {
            Logger2.log(tag, "white btn")
        }
        ViewStyler.applyHollow(binding.hollowText)
        binding.hollowText.setOnClickListener {
            Logger2.log(tag, "hollow btn")
        }

        // Colours are resolved from theme attributes and passed in top, middle, bottom order to
        // the header's background.
        ThemeHelper.getInstance().setBackgroundGradientColors(
            binding.resultHeadLottie, intArrayOf(
                ThemeHelper.getInstance().getColor(AttrIds.dailyResultHeaderGradientTop),
                ThemeHelper.getInstance()
                    .getColor(AttrIds.dailyResultHeaderGradientMiddle),
                ThemeHelper.getInstance()
                    .getColor(AttrIds.dailyResultHeaderGradientBottom)
            )
        )

    }

    lateinit var binding: UiTestBinding
}
