// Run by the app (ChatWebViewClient) once the chat page has loaded, after its script that sets the page's background and
// defines themeId: marks the page with the app's chat theme and tells the app that the page is ready for main.js.
document.documentElement.dataset.theme = themeId;
Android.onInitialized();
