/*
 * Holds a check's fixed name and its mutable completion flag.
 */
package com.data.model.bean

class CheckItem(val name: String, var complete: Boolean)
