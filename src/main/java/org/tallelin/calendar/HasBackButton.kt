/*
 * Empty interface with no members; implementing it adds no methods or state.
 */
package org.tallelin.calendar

interface HasBackButton {
}
