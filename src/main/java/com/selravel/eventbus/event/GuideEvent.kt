/*
 * Six empty nested classes with no data, so each type alone names a distinct guide event.
 */
package com.selravel.eventbus.event

class GuideEvent {
    class CallGuideClickOpen
    class CallGuideClickClose
    class CallGuideReallyOpen
    class CallGuideReallyClose
    class SwipeGuideReallyOpen
    class SwipeGuideReallyClose
}
