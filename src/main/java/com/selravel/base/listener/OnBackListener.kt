package com.selravel.base.listener

/** The back-click callback that TopBarView takes, under the name the quiz screens import. */
typealias OnBackListener = listener.BackClickListener
