package com.melsanor.apputils.attributionslist
