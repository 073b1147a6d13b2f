package se.sj.android.features.help.chat.ui

/**
 * Group all callbacks in one interface
 */
interface ChatCallbacks :
  OnShowFileChooserListener,
  OnChatDialogueCloseListener,
  OnChatStateChangeListener,
  OnChatErrorListener
