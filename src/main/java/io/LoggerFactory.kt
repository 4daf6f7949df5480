/*
 * Returns an SLF4J logger for the given name.
 */
package io

import org.slf4j.Logger

object LoggerFactory {
     @JvmStatic
     fun getLogger2(name: String):Logger{
        val logger= org.slf4j.LoggerFactory.getLogger(name)
        return logger
    }

}
