// Stand-in for a layout-engine model item: only its type is used.
package model

interface Item
