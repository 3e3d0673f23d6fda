/*
 * Declares an empty class with no fields or methods.
 */
package com.rennolio.commlib.push.entity;

public class PushMessage {
}
