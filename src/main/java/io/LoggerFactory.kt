package io

import ys.c_2
import ys.e_2

object LoggerFactory {
     @JvmStatic
     fun getLogger2(name: String):c_2{
        val logger= e_2.k(name)
        return logger
    }

}
