// Stand-in for the layout engine's owner of a parsed template: only its type is used.
package model

interface Owner
