/*
 * Serializable holder for a survey version number, its URL and its sub-URL.
 */
package com.selravel.survery

import java.io.Serializable

class SurveyBean : Serializable {
    var survey_version: Int = 0
    var survey_url: String = ""
    var survey_sub_url: String = ""
}
