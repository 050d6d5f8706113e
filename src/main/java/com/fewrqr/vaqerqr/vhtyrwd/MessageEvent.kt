/*
 * An event type with no data.
 */
package com.fewrqr.vaqerqr.vhtyrwd

class MessageEvent
